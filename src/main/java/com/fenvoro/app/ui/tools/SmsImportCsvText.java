/*
 * Emits the sms_import_csv string as text; the generic two-argument invoke unboxes the flags and
 * delegates to the typed invoke.
 */
package com.fenvoro.app.ui.tools;

import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import q0.c_2;

/* compiled from: SmsScreen.kt */
final class SmsImportCsvText implements X2.e_2 {
    public static final SmsImportCsvText INSTANCE = new SmsImportCsvText();

    public SmsImportCsvText() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        // When i & 3 equals 2 and B() is true, R() runs instead of the f4.b call; any other result
        // of the mask emits the text.
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            f4.b(c_2.J(composer, R.string.sms_import_csv), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }
}
