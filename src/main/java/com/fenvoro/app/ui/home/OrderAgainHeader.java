/*
 * Renders a section header whose text is the localised "order again" string, drawn as an item in a
 * list scope. The three-argument invoke casts its arguments, delegates to the typed invoke and
 * returns q_2.a.
 */
package com.fenvoro.app.ui.home;

import K2.q_2;

import O.l_2;
import O.p_2;

import Y2.k_2;

import com.fenvoro.app.ui.components.ComponentsKt;

import v.c_2;

import com.fenvoro.app.AppResources;

/**
 * "Order again" section header item.
 */
final class OrderAgainHeader implements X2.f_2 {
    public static final OrderAgainHeader INSTANCE = new OrderAgainHeader();

    public OrderAgainHeader() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((c_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return q_2.a;
    }

    public final void invoke(c_2 lazyItemScope, l_2 composer, int i) {
        k_2.f(lazyItemScope, "$this$item");
        // With i = 16, bit 4 is set and bit 0 clear, so B() is checked and a true result skips the
        // header. With i = 17 the header is always drawn.
        if ((i & 17) == 16) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Only the title is supplied. The three nulls go with 14, whose set bits are 1, 2 and 3.
        ComponentsKt.SectionHeader(q0.c_2.J(composer, AppResources.string.order_again), null, null, null, composer, 0, 14);
    }
}
