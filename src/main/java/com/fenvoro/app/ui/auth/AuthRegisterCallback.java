/*
 * Binds the SnapshotStateMap of the registration form into a single-argument callback. invoke
 * casts the entered text to String and, by kind, passes map and text to one of six updaters:
 * username, email, name, phone, password or referral.
 */
package com.fenvoro.app.ui.auth;

import Y.SnapshotStateMap;

public final class AuthRegisterCallback implements X2.OneArgFunction {
    public final SnapshotStateMap form;
    public final int kind;

    public AuthRegisterCallback(SnapshotStateMap form, int kind) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public final Object invoke(Object input) {
        String str = (String) input;
        switch (this.kind) {
            case 0:
                return AuthKt$Register$1.updateUsername$lambda$0(this.form, str);
            case 1:
                return AuthKt$Register$1.updateEmail$lambda$1(this.form, str);
            case 2:
                return AuthKt$Register$1.updateName$lambda$2(this.form, str);
            case 3:
                return AuthKt$Register$1.updatePhone$lambda$3(this.form, str);
            case 4:
                return AuthKt$Register$1.updatePassword$lambda$4(this.form, str);
            // Kind 5 and any unmatched code reach updateReferral$lambda$5.
            default:
                return AuthKt$Register$1.updateReferral$lambda$5(this.form, str);
        }
    }
}
