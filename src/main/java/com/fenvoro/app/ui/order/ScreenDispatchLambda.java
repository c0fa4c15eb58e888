/*
 * Holds a host, a CartVm, a line index and a mode, and on each invoke forwards them, with the
 * composer and change mask, to one of three CheckoutScreenKt recompose functions chosen by the
 * mode. All four fields are final, so an instance always calls the same target.
 */
package com.fenvoro.app.ui.order;

import X2.e_2;

import u1.D_2;

public final class ScreenDispatchLambda implements e_2 {

    public final int mode;

    public final D_2 host;

    public final CartVm cartVm;

    public final int lineIndex;


    public ScreenDispatchLambda(D_2 host, CartVm cartVm, int lineIndex, int mode) {
        this.mode = mode;
        this.host = host;
        this.cartVm = cartVm;
        this.lineIndex = lineIndex;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        int currentMode = this.mode;
        O.l_2 composer = (O.l_2) var1;
        // var2 is cast to Integer, so a change mask boxed as any other Number type throws
        // ClassCastException.
        int changed = (Integer) var2;
        // Modes 0 and 1 each pick their own target; any other value, such as 2 or -1, falls
        // through to recomposeCheckoutFromDeposit.
        switch (currentMode) {
            case 0:
                return CheckoutScreenKt.recomposeCheckoutScreen(this.host, this.cartVm, this.lineIndex, composer, changed);
            case 1:
                return CheckoutScreenKt.recomposeCheckoutAfterOrder(this.host, this.cartVm, this.lineIndex, composer, changed);
            default:
                return CheckoutScreenKt.recomposeCheckoutFromDeposit(this.host, this.cartVm, this.lineIndex, composer, changed);
        }
    }
}
