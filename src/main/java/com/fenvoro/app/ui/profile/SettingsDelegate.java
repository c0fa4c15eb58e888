package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import android.content.Context;

import com.fenvoro.app.data.Currency;
import com.fenvoro.app.data.Repository;

/**
 * Runs one of three settings actions, chosen by kind. The runtime type of payload must match the
 * kind, or invoke throws ClassCastException.
 */
public final class SettingsDelegate implements X2.a_2 {
    public final int kind;
    public final i3.t_2 scope;
    public final b0_2 flow;
    public final Repository repository;
    public final Object payload;

    /**
     * This overload always sets kind 1, so payload is always a Context here.
     */
    public SettingsDelegate(Context payload, Repository repository, i3.t_2 scope, b0_2 flow) {
        this.kind = 1;
        this.payload = payload;
        this.repository = repository;
        this.scope = scope;
        this.flow = flow;
    }

    public SettingsDelegate(i3.t_2 scope, b0_2 flow, Repository repository, Object payload, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.flow = flow;
        this.repository = repository;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a Currency payload. Any kind other than 0 or 1 needs an s3.
        switch (kind) {
            case 0: return ProfileKt$SettingsScreen$7.selectCurrency(scope, flow, repository, (Currency) payload);
            case 1: return ProfileKt$SettingsScreen$9.onClick((Context) payload, repository, scope, flow);
            default: return ProfileKt.launchWithSnackbar(scope, flow, repository, (s3) payload);
        }
    }
}
