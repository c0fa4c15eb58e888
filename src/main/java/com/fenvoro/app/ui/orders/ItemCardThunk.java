/*
 * Wraps one of two item card actions as a no-argument callback that passes the stored flag and
 * follow-up callback on each invoke.
 */
package com.fenvoro.app.ui.orders;

import X2.Function0;

/**
 * Zero-argument callback for the item card actions, selected by {@code kind}.
 */
public final class ItemCardThunk implements Function0 {
    public final Function0 $then;
    public final boolean $refill;
    public final int kind;

    public ItemCardThunk(boolean refill, Function0 then, int kind) {
        this.kind = kind;
        this.$refill = refill;
        this.$then = then;
    }

    @Override
    public final Object invoke() {
        // kind 0 goes to invokeRefillUnlessBusy, and every other value, not only 1, goes to
        // invokeCancelUnlessBusy.
        switch (this.kind) {
            case 0:
                return OrderDetailScreenKt$ItemCard$1.invokeRefillUnlessBusy(this.$refill, this.$then);
            default:
                return OrderDetailScreenKt$ItemCard$1.invokeCancelUnlessBusy(this.$refill, this.$then);
        }
    }
}
