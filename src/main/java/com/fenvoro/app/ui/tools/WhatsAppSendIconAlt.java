/*
 * Emits the same icon, send string and colour as WhatsAppSendIcon, as a separate singleton
 * registered under its own key.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;
import L.b0_2;
import L.d0_2;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: WhatsAppScreens.kt */
final class WhatsAppSendIconAlt implements X2.e_2 {
    public static final WhatsAppSendIconAlt INSTANCE = new WhatsAppSendIconAlt();

    public WhatsAppSendIconAlt() {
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
            // The colour comes from field a of the b0_2 returned by k(d0_2.a), cast from whatever
            // k returns, so another type there throws ClassCastException.
            T0_2.a(k2.b_2.q(), c_2.J(composer, R.string.send), null, ((b0_2) ((p_2) composer).k(d0_2.a)).a, composer, 0, 4);
        }
    }
}
