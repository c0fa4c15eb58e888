/*
 * Produces an initial value chosen by mode, spanning auth, support, theme and wallet defaults, so
 * one class can serve many no-argument state factories.
 */
package com.fenvoro.app.ui.auth;

import com.fenvoro.app.ui.profile.SupportKt;
import com.fenvoro.app.ui.theme.ThemeKt;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

import X2.Function0;

public final class AuthSupplierLambda implements Function0 {
    public final int mode;

    public AuthSupplierLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Each call returns whatever the selected factory returns; nothing is cached here, so
        // repeated invokes with the same mode call the factory again.
        switch (this.mode) {
            case 0: {
                return AuthKt.createFalseBooleanState();
            }
            case 1: {
                return AuthKt.createNullStringState();
            }
            case 2: {
                return AuthKt.createEmptyUsernameState();
            }
            case 3: {
                return AuthKt.createEmptyForgotEmailState();
            }
            case 4: {
                return AuthKt.createLoginScreenState();
            }
            case 5: {
                return SupportKt.emptyBodyState();
            }
            case 6: {
                return SupportKt.emptyReplyState();
            }
            case 7: {
                return ThemeKt.getDefaultExtra();
            }
            case 8: {
                return ThemeKt.getDefaultBrand();
            }
            case 9: {
                return WalletScreensKt.createNullState();
            }
            case 10: {
                return WalletScreensKt.createEmptyStringState();
            }
            // Mode 11 and every value outside 0–10, including negatives, fall through to the empty
            // string field state.
            default: {
                return WalletScreensKt.createEmptyStringFieldState();
            }
        }
    }
}
