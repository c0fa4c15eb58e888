/*
 * Draws the localised "not now" string as plain text, with every other text argument zero or null.
 * The generic three-argument invoke unboxes the int, forwards to the typed invoke and returns
 * q_2.a.
 */
package com.fenvoro.app.ui.home;

import K2.q_2;

import L.f4;

import O.l_2;
import O.p_2;

import Y2.k_2;

import com.fenvoro.app.AppResources;

import q0.c_2;

import t.j0_2;

/**
 * "Not now" label of a TextButton.
 */
final class NotNowLabel implements X2.f_2 {
    public static final NotNowLabel INSTANCE = new NotNowLabel();

    public NotNowLabel() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Accepts any Number as the third argument and uses only its int value.
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return q_2.a;
    }

    public final void invoke(j0_2 textButtonScope, l_2 composer, int i) {
        k_2.f(textButtonScope, "$this$TextButton");
        // Skipped only when i & 17 equals 16 (for example i = 16) and B() returns true. In that
        // case R() runs and no text is drawn.
        if ((i & 17) == 16) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Resolves the string on every call. The mask 131070 goes with a null style, where the
        // card title passes a style together with 65534.
        f4.b(c_2.J(composer, AppResources.string.not_now), null, 0L,
                0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131070);
    }
}
