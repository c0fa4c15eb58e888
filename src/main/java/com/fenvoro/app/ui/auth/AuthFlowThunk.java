/*
 * Turns one MutableState into a no-argument callback that, by kind code, calls one of six
 * auth-screen handlers with that state, so every tap on the same holder goes through this one
 * switch.
 */
package com.fenvoro.app.ui.auth;

import O.MutableState;

public final class AuthFlowThunk implements X2.NoArgFunction {
    public final int Service;
    public final MutableState From;

    public AuthFlowThunk(MutableState state, int kind) {
        this.Service = kind;
        this.From = state;
    }

    @Override // X2.NoArgFunction
    public final Object invoke() {
        switch (this.Service) {
            case 0:
                return AuthKt$AuthFlow$3.showForgotScreen(this.From);
            case 1:
                return AuthKt$AuthFlow$3.showRegisterScreen(this.From);
            case 2:
                return AuthKt$AuthFlow$3.setLoginScreenFromForgot(this.From);
            case 3:
                return AuthKt$AuthFlow$3.showLoginScreenAfterRegisterCancel(this.From);
            case 4:
                return AuthKt$AuthFlow$3.setInitialLoginScreen(this.From);
            // Kind 5 and any unmatched code call setLoginScreenState.
            default:
                return AuthKt.setLoginScreenState(this.From);
        }
    }
}
