/*
 * Binds two MutableState holders into a no-argument callback. Kind 0 calls the email-selection
 * handler and any other kind the phone-selection handler, each receiving both states in the same
 * order.
 */
package com.fenvoro.app.ui.auth;

import O.MutableState;

public final class AuthPairThunk implements X2.NoArgFunction {
    public final MutableState state;
    public final int kind;
    public final MutableState infoState;

    public AuthPairThunk(MutableState state, MutableState infoState, int kind) {
        this.kind = kind;
        this.state = state;
        this.infoState = infoState;
    }

    @Override // X2.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AuthKt$Forgot$1$1.selectEmailAndClearInfo$lambda$9$lambda$8(this.state, this.infoState);
            default:
                return AuthKt$Forgot$1$1.selectPhoneAndClearInfo(this.state, this.infoState);
        }
    }
}
