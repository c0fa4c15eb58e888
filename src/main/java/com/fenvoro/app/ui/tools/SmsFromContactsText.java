/*
 * Emits the sms_from_contacts string as text through the two-argument X2.e_2 form, which takes a
 * composer and flags but no receiver.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: SmsScreen.kt */
final class SmsFromContactsText implements X2.e_2 {
    public static final SmsFromContactsText INSTANCE = new SmsFromContactsText();

    public SmsFromContactsText() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        // i = 3 gives 3 & 3 = 3, not 2, so the text is emitted whatever B() returns.
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            f4.b(c_2.J(composer, R.string.sms_from_contacts), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
