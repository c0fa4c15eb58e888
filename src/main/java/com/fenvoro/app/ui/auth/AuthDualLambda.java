/*
 * Defers one of two composable calls, renderLogin or connectCard, until invoke receives a composer
 * and flag word. Each constructor sets RemoteListener to 0 or 1 and spreads its six arguments over
 * the shared fields. invoke casts them back in the order its target expects and passes Nationality
 * as the changed mask.
 */
package com.fenvoro.app.ui.auth;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.ui.tools.WaVm;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

public final class AuthDualLambda implements X2.TwoArgFunction {
    public final int RemoteListener;
    public final boolean Service;
    public final Object From;
    public final Object MaleProfile;
    public final int Nationality;
    public final Object avatar;
    public final Object fifthArg;
    public final Object sixthArg;

    /**
     * Login layout: From holds the config and MaleProfile the primary action. avatar holds the
     * input callback, and fifthArg and sixthArg hold the two further actions.
     */
    public AuthDualLambda(AppConfigData config, boolean flag, X2.NoArgFunction onPrimary, X2.OneArgFunction onInput, X2.NoArgFunction onSecondary, X2.NoArgFunction onTertiary, int changed) {
        this.RemoteListener = 0;
        this.From = config;
        this.Service = flag;
        this.MaleProfile = onPrimary;
        this.avatar = onInput;
        this.fifthArg = onSecondary;
        this.sixthArg = onTertiary;
        this.Nationality = changed;
    }

    /**
     * Connect-card layout: the WaVm goes into avatar, and the two JSON objects go into MaleProfile
     * and sixthArg, which case 1 casts back to the same types.
     */
    public AuthDualLambda(String title, org.json.JSONObject data, boolean flag, String text, org.json.JSONObject extra, WaVm waVm, int changed) {
        this.RemoteListener = 1;
        this.From = title;
        this.MaleProfile = data;
        this.Service = flag;
        this.fifthArg = text;
        this.sixthArg = extra;
        this.avatar = waVm;
        this.Nationality = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.RemoteListener) {
            case 0:
                return AuthKt.renderLogin((AppConfigData) this.From, this.Service, (X2.NoArgFunction) this.MaleProfile, (X2.OneArgFunction) this.avatar, (X2.NoArgFunction) this.fifthArg, (X2.NoArgFunction) this.sixthArg, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            // Any RemoteListener other than 0 lands here, and only this second constructor sets
            // it, to 1.
            default:
                return WhatsAppScreensKt.connectCard((String) this.From, (org.json.JSONObject) this.MaleProfile, this.Service, (String) this.fifthArg, (org.json.JSONObject) this.sixthArg, (WaVm) this.avatar, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
