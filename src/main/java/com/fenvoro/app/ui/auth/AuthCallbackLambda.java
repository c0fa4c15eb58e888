/*
 * Adapts one MutableState into a single-argument callback: invoke casts its input to String and
 * passes the state and that string to one of six handlers, chosen by the kind code fixed at
 * construction.
 */
package com.fenvoro.app.ui.auth;

import O.MutableState;

public final class AuthCallbackLambda implements X2.OneArgFunction {
    public final int Service;
    public final MutableState From;

    public AuthCallbackLambda(MutableState state, int kind) {
        this.Service = kind;
        this.From = state;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast throws ClassCastException for a non-String input, while null passes through to
        // the handler.
        String value = (String) input;
        switch (this.Service) {
            case 0:
                return AuthKt$Forgot$1.setIdentifier(this.From, value);
            case 1:
                return AuthKt$Forgot$1.setResetCode(this.From, value);
            case 2:
                return AuthKt$Forgot$1.onValueChanged(this.From, value);
            case 3:
                return AuthKt$Login$1.setLoginIdentifier(this.From, value);
            case 4:
                return AuthKt$Login$1.dismissLoginDialog(this.From, value);
            // Kinds 0 to 4 match exactly, so any other code, not just 5, reaches setCodeInput.
            default:
                return AuthKt$TwoFactor$1.setCodeInput(this.From, value);
        }
    }
}
