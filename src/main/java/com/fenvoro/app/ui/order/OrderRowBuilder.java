/*
 * Recomposes either the order screen (kind 0) or the orders screen (any other kind). It passes the
 * captured D_2 value, the CartVm and two ints, followed by the composer and change flags supplied
 * on invoke.
 */
package com.fenvoro.app.ui.order;

import O.l_2;

import X2.e_2;

import com.fenvoro.app.ui.orders.OrdersScreenKt;

import u1.D_2;

/** Recomposition callback for the order screens, selected by kind. */
public final class OrderRowBuilder implements e_2 {
    public final int kind;
    public final D_2 arg;
    public final CartVm vm;
    /**
     * The start and end values are passed unchanged between the CartVm and the composer; their
     * meaning is defined only by the helper that receives them.
     */
    public final int start;
    public final int end;

    public OrderRowBuilder(D_2 navController, CartVm cartVm, int start, int end, int kind) {
        this.kind = kind;
        this.arg = navController;
        this.vm = cartVm;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches cast composerArg to l_2 and changedArg to Integer in the same way and
        // differ only in which screen helper they call. A null changedArg fails on unboxing.
        switch (this.kind) {
            case 0:
                l_2 composer = (l_2) composerArg;
                int intValue = (Integer) changedArg;
                return OrderScreenKt.recomposeOrderScreen(this.arg, this.vm, this.start, this.end, composer, intValue);
            default:
                l_2 ordersComposer = (l_2) composerArg;
                int ordersChanged = (Integer) changedArg;
                return OrdersScreenKt.recomposeOrdersScreen(this.arg, this.vm, this.start, this.end, ordersComposer, ordersChanged);
        }
    }
}
