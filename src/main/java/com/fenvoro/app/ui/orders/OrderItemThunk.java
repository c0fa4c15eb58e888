/*
 * Packs four actions that each take one target and one value into a single callback. invoke casts
 * both to the types the chosen action expects and forwards them.
 */
package com.fenvoro.app.ui.orders;

import X2.Function0;

import com.fenvoro.app.data.Order;

import u1.D_2;

import z0.I0_2;
import z0.h0_2;

/**
 * Zero-argument callback that applies a captured value to a captured target, selected by {@code kind}.
 */
public final class OrderItemThunk implements Function0 {
    public final int kind;
    public final Object target;
    public final Object value;

    public OrderItemThunk(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // kind 0 copies text, 1 opens a link, 2 opens an order, and any other value, not only 3,
        // applies value as a filter on OrdersVm. A wrong type for the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    String text = (String) this.value;
                    return OrderDetailScreenKt$ItemCard$1.copyText((h0_2) this.target, text);
                }
            case 1:
                {
                    String link = (String) this.value;
                    return OrderDetailScreenKt$ItemCard$1.openLink((I0_2) this.target, link);
                }
            case 2:
                return OrderDetailScreenKt$OrderDetailScreen$2$3$1$4.openOrder((D_2) this.target, (Order) this.value);
            default:
                return OrdersScreenKt.applyFilter((OrdersVm) this.target, (String) this.value);
        }
    }
}
