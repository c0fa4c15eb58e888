/*
 * Emits the icon from a.a_2.r() with the retry string as its second argument and null where other
 * icons pass a sized modifier.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: WhatsAppScreens.kt */
final class WhatsAppRetryIcon implements X2.e_2 {
    public static final WhatsAppRetryIcon INSTANCE = new WhatsAppRetryIcon();

    public WhatsAppRetryIcon() {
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
            // With the modifier null, the flags become 0 and 12 instead of the 384 and 8 used
            // beside a modifier.
            T0_2.a(a.a_2.r(), c_2.J(composer, R.string.retry), null, 0L, composer, 0, 12);
        }
    }
}
