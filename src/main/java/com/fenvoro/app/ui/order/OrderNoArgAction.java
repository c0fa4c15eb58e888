/*
 * Returns new state from one of two OrderScreenKt factory helpers on each invoke and holds nothing
 * but its kind: 0 creates the query state and any other value creates the selection state.
 */
package com.fenvoro.app.ui.order;

import X2.a_2;

/** No-argument factory callback without captured values, selected by kind. */
public final class OrderNoArgAction implements a_2 {
    public final int kind;

    public OrderNoArgAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OrderScreenKt.createQueryState();
            default:
                return OrderScreenKt.createSelectionState();
        }
    }
}
