/*
 * Emits the wa_disconnect_q string as text, using the two-argument form that takes a composer and
 * flags only.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: WhatsAppScreens.kt */
final class WhatsAppDisconnectQuestionText implements X2.e_2 {
    public static final WhatsAppDisconnectQuestionText INSTANCE = new WhatsAppDisconnectQuestionText();

    public WhatsAppDisconnectQuestionText() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        // Only the bits worth 1 and 2 in i are tested: i = 6 gives 2, so R() runs alone when B()
        // is true, and i = 1 gives 1, so the text is emitted.
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            f4.b(c_2.J(composer, R.string.wa_disconnect_q), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
