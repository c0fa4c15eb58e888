/*
 * Emits the open_payment_page string as text-button content; the untyped invoke casts and unboxes
 * its three arguments, delegates to the typed invoke, then returns K2.q_2.a.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

import t.j0_2;

/* compiled from: PaymentWait.kt */
final class PaymentOpenPageButtonLabel implements X2.f_2 {
    public static final PaymentOpenPageButtonLabel INSTANCE = new PaymentOpenPageButtonLabel();

    public PaymentOpenPageButtonLabel() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return K2.q_2.a;
    }

    public final void invoke(j0_2 TextButton, l_2 composer, int i) {
        Y2.k_2.f(TextButton, "$this$TextButton");
        // i = 17 gives 17 & 17 = 17, not 16, so the text is emitted regardless of B().
        if ((i & 17) == 16 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            f4.b(c_2.J(composer, R.string.open_payment_page), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
