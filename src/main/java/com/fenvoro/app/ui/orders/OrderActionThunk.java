/*
 * Wraps three order screen actions as no-argument callbacks. invoke casts target to the type the
 * chosen action needs, so a mismatched kind and target throws ClassCastException.
 */
package com.fenvoro.app.ui.orders;

import X2.Function0;

import v.w_2;

/**
 * Zero-argument callback that dispatches to an order screen action selected by {@code kind}.
 */
public final class OrderActionThunk implements Function0 {
    public final int kind;
    public final Object target;

    public OrderActionThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kinds 0 and 1 are matched exactly, and any other value reloads orders.
        switch (this.kind) {
            case 0:
                return OrderDetailScreenKt.loadOrder((OrderVm) this.target);
            case 1:
                return OrdersScreenKt.isNearEnd((w_2) this.target);
            default:
                return OrdersScreenKt.reloadOrders((OrdersVm) this.target);
        }
    }
}
