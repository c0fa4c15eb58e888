/*
 * Turns a one-argument invoke into a call on one of two OrderScreenKt helpers. For kind 0 the
 * argument is cast to a String and the captured pair to LinkedHashMap and b0_2; for any other kind
 * they are cast to t_2, List and c_2.
 */
package com.fenvoro.app.ui.order;

import O.b0_2;

import X2.c_2;

import java.util.LinkedHashMap;
import java.util.List;

import w.t_2;

/** One-argument callback holding two captured values, selected by kind. */
public final class OrderCallbackFunction implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public OrderCallbackFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // The captured values are held as Object, so a kind that does not match their types fails
        // with a ClassCastException when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                String text = (String) value;
                return OrderScreenKt.updateFieldValue((LinkedHashMap) this.first, (b0_2) this.second, text);
            default:
                t_2 lazyVerticalGrid = (t_2) value;
                return OrderScreenKt.categoryGridContent((List) this.first, (c_2) this.second, lazyVerticalGrid);
        }
    }
}
