/*
 * Emits the icon from k2.b_2.k() at size 18 with the copy string as its second argument, with no
 * text beside it.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: WhatsAppScreens.kt */
final class WhatsAppCopyIcon implements X2.e_2 {
    public static final WhatsAppCopyIcon INSTANCE = new WhatsAppCopyIcon();

    public WhatsAppCopyIcon() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            // Passing a string rather than null goes with the fifth argument 384, as in
            // SmsRemoveIcon.
            T0_2.a(k2.b_2.k(), c_2.J(composer, R.string.copy), androidx.compose.foundation.layout.c_2.j(a0.o_2.a, 18), 0L, composer, 384, 8);
        }
    }
}
