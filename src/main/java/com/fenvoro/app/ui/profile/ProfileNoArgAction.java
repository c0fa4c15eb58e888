/*
 * A no-argument callback that gives its one captured b0_2 to one of thirteen open, dismiss,
 * request and hide handlers, chosen by kind. They cover the API key, language, currency, timezone
 * and logout dialogs and pickers. Kinds 0 to 11 each have their own case.
 */
package com.fenvoro.app.ui.profile;

import O.b0_2;

import X2.a_2;

public final class ProfileNoArgAction implements a_2 {
    public final int kind;
    public final b0_2 state;

    /**
     * kind is not range-checked, so 12 or any value outside 0 to 11 selects hideApiKeyDialog.
     */
    public ProfileNoArgAction(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$4.dismissCreate(this.state);
            case 1:
                return ProfileKt$ApiKeysScreen$6$3.dismissRevokeDialog(this.state);
            case 2:
                return ProfileKt$SettingsScreen$1$2$1.openLanguagePicker(this.state);
            case 3:
                return ProfileKt$SettingsScreen$1$2$1.openCurrencyPicker(this.state);
            case 4:
                return ProfileKt$SettingsScreen$1$2$2.requestLogout(this.state);
            case 5:
                return ProfileKt$SettingsScreen$10.dismissLogoutDialog(this.state);
            case 6:
                return ProfileKt$SettingsScreen$3.dismissLanguagePicker(this.state);
            case 7:
                return ProfileKt$SettingsScreen$6.dismissCurrencyPicker(this.state);
            case 8:
                return ProfileKt.dismissApiKeyDialog(this.state);
            case 9:
                return ProfileKt.hideCurrencyDialog(this.state);
            case 10:
                return ProfileKt.hideLanguageDialog(this.state);
            case 11:
                return ProfileKt.hideTimezoneDialog(this.state);
            default:
                return ProfileKt.hideApiKeyDialog(this.state);
        }
    }
}
