/*
 * Emits the localized R.string.deletion_policy label through f4.b, with zero and null for the
 * other arguments, and ignores the t.j0_2 receiver. The Object invoke unboxes the flags and
 * returns Unit.INSTANCE, and the wrapper is keyed -1462718885.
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

final class ComposableSingletons$ProfileKt$DeletionPolicyTextButton implements Function3 {
    public static final ComposableSingletons$ProfileKt$DeletionPolicyTextButton INSTANCE = new ComposableSingletons$ProfileKt$DeletionPolicyTextButton();

    public ComposableSingletons$ProfileKt$DeletionPolicyTextButton() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(j0_2 TextButton, Composer composer, int changed) {
        // Returns early only for a masked value of 16 while the composer is skipping; 16 & 17 =
        // 16, but 17 & 17 = 17 always emits.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        f4.b(c_2.J(composer, R.string.deletion_policy), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
