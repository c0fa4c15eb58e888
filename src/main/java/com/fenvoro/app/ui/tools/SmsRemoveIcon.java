/*
 * Emits the icon from c_2.q() at size 16, passing the remove string as its second argument where
 * SmsContactsIcon and SmsUploadFileIcon pass null.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: SmsScreen.kt */
final class SmsRemoveIcon implements X2.e_2 {
    public static final SmsRemoveIcon INSTANCE = new SmsRemoveIcon();

    public SmsRemoveIcon() {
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
            // With a string in that slot the fifth argument is 384, not the 432 used by the calls
            // passing null.
            T0_2.a(c_2.q(), c_2.J(composer, R.string.remove), androidx.compose.foundation.layout.c_2.j(a0.o_2.a, 16), 0L, composer, 384, 8);
        }
    }
}
