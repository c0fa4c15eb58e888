/*
 * Emits the wa_disconnect string as text-button content, coloured with LL's danger extra colour
 * like SmsClearAllLabel.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import q0.c_2;

import t.j0_2;

/* compiled from: WhatsAppScreens.kt */
final class WhatsAppDisconnectButtonLabel implements X2.f_2 {
    public static final WhatsAppDisconnectButtonLabel INSTANCE = new WhatsAppDisconnectButtonLabel();

    public WhatsAppDisconnectButtonLabel() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return K2.q_2.a;
    }

    public final void invoke(j0_2 TextButton, l_2 composer, int i) {
        Y2.k_2.f(TextButton, "$this$TextButton");
        if ((i & 17) == 16 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            // getExtra is called with composer and 6 each time the text is emitted, and its danger
            // colour takes the third argument; the last argument is 131066 instead of the plain
            // labels' 131070.
            f4.b(c_2.J(composer, R.string.wa_disconnect), null, LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        }
    }
}
