/*
 * Emits the localized R.string.cancel label through f4.b and accepts a t.j0_2 receiver that it
 * never reads. The body matches CancelTextButtonAlt and CancelTextButtonAlt2 exactly, yet each is
 * a separate singleton under its own W.d_2 key, here -83628525, so editing one leaves the others
 * unchanged.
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

final class ComposableSingletons$ProfileKt$CancelTextButton implements Function3 {
    public static final ComposableSingletons$ProfileKt$CancelTextButton INSTANCE = new ComposableSingletons$ProfileKt$CancelTextButton();

    public ComposableSingletons$ProfileKt$CancelTextButton() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(j0_2 TextButton, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16 and the composer is skipping; with 17 or 0 the
        // label is always emitted.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        f4.b(c_2.J(composer, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
