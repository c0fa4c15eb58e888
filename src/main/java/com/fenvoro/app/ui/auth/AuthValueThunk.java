/*
 * Defers a lookup on one stored value. Kind 0 casts it to AppConfigData for getResetMethods, and
 * any other kind casts it to List for getDefaultMethod, so the kind must match the value's type.
 */
package com.fenvoro.app.ui.auth;

import com.fenvoro.app.data.AppConfigData;

import java.util.List;

public final class AuthValueThunk implements X2.NoArgFunction {
    public final int kind;
    public final Object value;

    public AuthValueThunk(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // X2.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AuthKt.getResetMethods((AppConfigData) this.value);
            default:
                return AuthKt.getDefaultMethod((List) this.value);
        }
    }
}
