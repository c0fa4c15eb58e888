/*
 * Wraps three actions on one captured b0_2 state holder as a no-argument callback, chosen by kind
 * each time it is invoked.
 */
package com.fenvoro.app.ui.orders;

import O.b0_2;

import X2.Function0;

/**
 * Zero-argument callback that acts on a captured state holder, selected by {@code kind}.
 */
public final class OrderSelectThunk implements Function0 {
    public final b0_2 arg;
    public final int kind;

    public OrderSelectThunk(b0_2 arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // kinds 0 and 1 are matched exactly, and every other value calls clearSelectedItem.
        switch (this.kind) {
            case 0:
                return OrderDetailScreenKt$ItemCard$1.toggleHistory(this.arg);
            case 1:
                return OrderDetailScreenKt$OrderDetailScreen$3$3.dismissConfirm(this.arg);
            default:
                return OrderDetailScreenKt.clearSelectedItem(this.arg);
        }
    }
}
