/*
 * A single-argument callback with two shapes. Kind 0, from the v_2 constructor, receives a Boolean
 * and passes it to setPrefAndSave with the stored String, scope, repository and s3. Kind 1, from
 * the b0_2 constructor, receives a q_2 and hands it to profileListContent with the state cell,
 * D_2, repository, config and clipboard. The roles of the fields change between kinds, so state,
 * device, config and extra are typed Object.
 */
package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import X2.c_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.Repository;

import u1.D_2;

import z0.I0_2;

import Y.v_2;

import i3.t_2;

import v.q_2;

public final class ProfilePrefsAction implements c_2 {
    public final int kind;
    public final Repository repo;
    public final Object state;
    public final Object device;
    /**
     * Holds the t_2 scope for kind 0 and the AppConfigData for kind 1.
     */
    public final Object config;
    public final Object extra;

    public ProfilePrefsAction(b0_2 stateCell, D_2 navhandle, Repository repository, AppConfigData appConfigData, I0_2 clipboard) {
        this.kind = 1;
        this.state = stateCell;
        this.device = navhandle;
        this.repo = repository;
        this.config = appConfigData;
        this.extra = clipboard;
    }

    public ProfilePrefsAction(v_2 prefscell, String str, t_2 scope2, Repository repository, s3 snackHost) {
        this.kind = 0;
        this.state = prefscell;
        this.device = str;
        this.config = scope2;
        this.repo = repository;
        this.extra = snackHost;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument would throw NullPointerException when it is unboxed here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                v_2 prefscell = (v_2) this.state;
                String str = (String) this.device;
                t_2 scope = (t_2) this.config;
                s3 snackHost = (s3) this.extra;
                return ProfileKt$PrefsScreen$1$4$2$1$1.setPrefAndSave(prefscell, str, scope, this.repo, snackHost, booleanValue);
            default:
                q_2 builder = (q_2) obj;
                b0_2 stateCell = (b0_2) this.state;
                D_2 device = (D_2) this.device;
                I0_2 clipboard = (I0_2) this.extra;
                AppConfigData config = (AppConfigData) this.config;
                return ProfileKt.profileListContent(stateCell, device, this.repo, config, clipboard, builder);
        }
    }
}
