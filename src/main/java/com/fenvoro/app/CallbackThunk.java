/*
 * Packs a choice of app action and its two arguments into a callback with no parameters, so the
 * action can run later. invoke switches on kind and casts first and second to the types that
 * action expects.
 */
package com.fenvoro.app;

import O.b0_2;

import X2.a_2;
import X2.c_2;

import com.fenvoro.app.data.AppState;
import com.fenvoro.app.data.PaymentMethod;
import com.fenvoro.app.data.SessionStore;
import com.fenvoro.app.ui.wallet.TxVm;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

/** No-argument callback that runs one of several app actions, chosen by kind. */
public final class CallbackThunk implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FenvoRoApp.onUnauthorized(
                        (SessionStore) first, (AppState) second);
            case 1:
                return WalletScreensKt.invokeCallback(
                        (c_2) first, (String) second);
            case 2:
                return WalletScreensKt.selectMethod(
                        (PaymentMethod) first, (b0_2) second);
            // Every kind other than 0, 1 or 2 lands here. An operand of the wrong type throws
            // ClassCastException only when invoke runs, not at construction.
            default:
                return WalletScreensKt.setTransactionType(
                        (TxVm) first, (String) second);
        }
    }
}
