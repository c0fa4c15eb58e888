/*
 * Packs the arguments for one of two recompose calls into a single two-argument callback. The
 * constructor chosen fixes the mode, and invoke casts the shared Object fields back to the types
 * that mode stored. Mode 0 calls CheckoutScreenKt.recomposeCheckoutActions and mode 1 calls
 * OrderDetailScreenKt.recomposeOrderDetailScreen; each passes along the stored amount and flags
 * with the composer and change mask.
 */
package com.fenvoro.app.ui.order;

import X2.a_2;
import X2.e_2;

import com.fenvoro.app.ui.orders.OrderDetailScreenKt;

import u1.D_2;

public final class SwitchableScreenLambda implements e_2 {

    // 0: checkout content with two callbacks, 1: order detail screen
    public final int mode;

    public final long amount;

    public final Object content;

    /**
     * Despite its name, this field holds the second a_2 callback in mode 0; only mode 1 stores a
     * CartVm here.
     */
    public final Object cartVm;

    public final int flags;


    /**
     * Sets mode 0; putting the long amount first is what separates this overload from the one that
     * starts with a D_2.
     */
    public SwitchableScreenLambda(long amount, a_2 content, a_2 cartVm, int flags) {
        this.mode = 0;
        this.amount = amount;
        this.content = content;
        this.cartVm = cartVm;
        this.flags = flags;
    }

    public SwitchableScreenLambda(D_2 content, CartVm cartVm, long amount, int flags) {
        this.mode = 1;
        this.content = content;
        this.cartVm = cartVm;
        this.amount = amount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                {
                    O.l_2 composerArg = (O.l_2) composer;
                    int changedValue = (Integer) changed;
                    a_2 secondCallback = (a_2) this.cartVm;
                    int flagsValue = this.flags;
                    return CheckoutScreenKt.recomposeCheckoutActions(this.amount, (a_2) this.content, secondCallback, flagsValue, composerArg, changedValue);
                }
            // The default branch serves mode 1, the only value other than 0 that either
            // constructor sets.
            default:
                {
                    O.l_2 composerArg = (O.l_2) composer;
                    int changedValue = (Integer) changed;
                    return OrderDetailScreenKt.recomposeOrderDetailScreen((D_2) this.content, (CartVm) this.cartVm, this.amount, this.flags, composerArg, changedValue);
                }
        }
    }
}
