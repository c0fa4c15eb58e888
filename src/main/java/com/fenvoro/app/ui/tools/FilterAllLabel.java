/*
 * Emits the filter_all string as text; it implements the two-argument X2.e_2 form, taking only a
 * composer and flags, with no receiver.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: MarketplaceScreen.kt */
final class FilterAllLabel implements X2.e_2 {
    public static final FilterAllLabel INSTANCE = new FilterAllLabel();

    public FilterAllLabel() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        // Here the mask is 3: i = 2 gives 2 & 3 = 2, so R() runs alone when B() is true, while i =
        // 0, 1 or 3 always emits the text.
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            f4.b(c_2.J(composer, R.string.filter_all), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
