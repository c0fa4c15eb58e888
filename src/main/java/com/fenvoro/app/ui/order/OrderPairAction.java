/*
 * Runs one of three OrderScreenKt helpers on a captured b0_2 and a second captured value. The type
 * of that second value depends on kind: D_2 for kind 0, b0_2 for kind 1 and String for any other
 * kind.
 */
package com.fenvoro.app.ui.order;

import O.b0_2;

import X2.a_2;

import u1.D_2;

/** No-argument callback holding a state and a second captured value, selected by kind. */
public final class OrderPairAction implements a_2 {
    public final int kind;
    public final b0_2 first;
    public final Object second;

    /**
     * This two-holder constructor fixes kind 1, the resetSelection branch, which casts second back
     * to b0_2.
     */
    public OrderPairAction(b0_2 first, b0_2 second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OrderScreenKt.onOrderPlaced((D_2) this.second, this.first);
            case 1:
                return OrderScreenKt.resetSelection(this.first, (b0_2) this.second);
            default:
                String text = (String) this.second;
                return OrderScreenKt.applyValue(this.first, text);
        }
    }

    /**
     * In the general constructor the second value comes first, then the holder, then kind. The
     * second value's type must match the cast in the branch that kind selects.
     */
    public OrderPairAction(Object second, b0_2 mutableState, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = mutableState;
    }
}
