/*
 * Captures a repository together with screen state and runs one of two home-screen handlers when
 * called with no arguments. The constructor taking AppConfigData sets kind 0 and runs
 * dismissUpdateAndDownload. The one taking Favorite sets kind 1 and runs onFavoriteClick. config,
 * favorite and extra change type between the two and are cast back in invoke.
 */
package com.fenvoro.app.ui.home;

import L.s3;

import O.b0_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.Repository;

import i3.t_2;

import v.c_2;

import z0.I0_2;

import X2.a_2;

/**
 * No-argument home screen action that works with the repository;
 * {@code kind} selects which one.
 */
public final class HomeRepositoryAction implements a_2 {
    public final int kind;
    public final Repository repository;
    public final Object config;
    public final b0_2 state;
    /**
     * For kind 0 this holds the v.c_2 value, not a Favorite, and case 0 passes it on as scope.
     */
    public final Object favorite;
    public final Object extra;

    public HomeRepositoryAction(Repository repository, AppConfigData config, c_2 favorite, b0_2 state, I0_2 extra) {
        this.kind = 0;
        this.repository = repository;
        this.config = config;
        this.favorite = favorite;
        this.state = state;
        this.extra = extra;
    }

    public HomeRepositoryAction(t_2 config, Repository repository, Favorite favorite, s3 extra, b0_2 state) {
        this.kind = 1;
        this.config = config;
        this.repository = repository;
        this.favorite = favorite;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The cast works only because kind 0 is set by the constructor that takes a v.c_2
                // in this slot.
                c_2 scope = (c_2) this.favorite;
                return HomeScreenKt$HomeScreen$2$3$1$2.dismissUpdateAndDownload(this.repository, (AppConfigData) this.config, scope, this.state, (I0_2) this.extra);
            }
            // Reached only for kind 1, where config is a t_2 and extra an s3.
            default: {
                return HomeScreenKt$HomeScreen$2$3$1$9.onFavoriteClick((t_2) this.config, this.repository, (Favorite) this.favorite, (s3) this.extra, this.state);
            }
        }
    }
}
