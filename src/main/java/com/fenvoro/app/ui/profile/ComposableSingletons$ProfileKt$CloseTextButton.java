/*
 * Emits the localized R.string.close label through f4.b and never reads its t.j0_2 receiver.
 * CloseTextButtonAlt holds the same code as a separate singleton, so this one, keyed -1542926895,
 * can be edited without affecting it.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.f4;

import O.Composer;
import O.ComposerImpl;

import X2.Function3;

import com.fenvoro.app.R;

import q0.c_2;

import t.j0_2;

final class ComposableSingletons$ProfileKt$CloseTextButton implements Function3 {
    public static final ComposableSingletons$ProfileKt$CloseTextButton INSTANCE = new ComposableSingletons$ProfileKt$CloseTextButton();

    public ComposableSingletons$ProfileKt$CloseTextButton() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(j0_2 TextButton, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16 and the composer is skipping; 17 or 0 always emit
        // the label.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        f4.b(c_2.J(composer, R.string.close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
