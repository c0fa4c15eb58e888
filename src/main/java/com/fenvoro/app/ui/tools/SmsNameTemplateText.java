/*
 * Emits the literal text "+ {name}" rather than a string resource, through the same f4.b call the
 * other text classes use.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

/* compiled from: SmsScreen.kt */
final class SmsNameTemplateText implements X2.e_2 {
    public static final SmsNameTemplateText INSTANCE = new SmsNameTemplateText();

    public SmsNameTemplateText() {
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
            // Because the text is a constant rather than a c_2.J lookup, the third-to-last
            // argument is 6 where resource-based labels pass 0.
            f4.b("+ {name}", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
    }
}
