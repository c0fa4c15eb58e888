/*
 * A two-argument composable callback: it unboxes the flags Integer and passes the stored D_2,
 * config and count, with the composer, to a profile screen body. Kind 0 renders the API keys
 * content, kind 1 the settings content, and any other value the delete-account content.
 */
package com.fenvoro.app.ui.profile;

import com.fenvoro.app.data.AppConfigData;

import O.l_2;

import u1.D_2;

import X2.e_2;

public final class ProfileComposeLambda implements e_2 {
    public final int kind;
    public final D_2 dataContext;
    public final AppConfigData config;
    public final int count;

    public ProfileComposeLambda(D_2 navhandle, AppConfigData appconfigdata, int count, int kind) {
        this.kind = kind;
        this.dataContext = navhandle;
        this.config = appconfigdata;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        l_2 composer = (l_2) composerArg;
        // flagsArg must be a non-null Integer, because unboxing null throws NullPointerException.
        int flags = ((Integer) flagsArg).intValue();
        D_2 nav = this.dataContext;
        AppConfigData config = this.config;
        int count = this.count;
        switch (this.kind) {
            case 0:
                return ProfileKt.apiKeysScreenContent(nav, config, count, composer, flags);
            case 1:
                return ProfileKt.settingsScreenContent(nav, config, count, composer, flags);
            default:
                return ProfileKt.deleteAccountScreenContent(nav, config, count, composer, flags);
        }
    }
}
