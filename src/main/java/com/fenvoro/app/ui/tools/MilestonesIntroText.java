/*
 * Emits the ms_intro string as a list item's text, coloured with LL's muted extra colour; the
 * receiver is a v.c_2 item scope rather than a button, and the generic invoke forwards to the
 * typed one.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import v.c_2;

/* compiled from: MilestonesScreen.kt */
final class MilestonesIntroText implements X2.f_2 {
    public static final MilestonesIntroText INSTANCE = new MilestonesIntroText();

    public MilestonesIntroText() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((c_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return K2.q_2.a;
    }

    public final void invoke(c_2 item, l_2 composer, int i) {
        Y2.k_2.f(item, "$this$item");
        if ((i & 17) == 16 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            // The colour is the third argument where sibling labels pass 0L, and the last argument
            // is 131066 instead of 131070.
            f4.b(q0.c_2.J(composer, R.string.ms_intro), null, LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        }
    }
}
