/*
 * Draws the localised "turn on" string as plain text, with all other text arguments zero or null.
 * The generic invoke unboxes the third argument, runs the typed invoke and returns q_2.a.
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
 * "Turn on" label of a TextButton.
 */
final class TurnOnLabel implements X2.f_2 {
    public static final TurnOnLabel INSTANCE = new TurnOnLabel();

    public TurnOnLabel() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument may be any Number, and only its int value is passed on.
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return q_2.a;
    }

    public final void invoke(j0_2 textButtonScope, l_2 composer, int i) {
        k_2.f(textButtonScope, "$this$TextButton");
        // Masking with 17 keeps bits 0 and 4. Only a result of 16, for example i = 16 or i = 18,
        // lets a true B() call R() and leave the label undrawn.
        if ((i & 17) == 16) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // The call matches the "not now" label except for the string resource, including the
        // 131070 mask and the null style.
        f4.b(c_2.J(composer, AppResources.string.turn_on), null, 0L,
                0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131070);
    }
}
