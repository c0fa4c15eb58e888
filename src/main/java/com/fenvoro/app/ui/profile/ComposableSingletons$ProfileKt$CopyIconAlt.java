/*
 * Emits the k2.b_2.k() value through T0_2.a with the localized R.string.copy description. It
 * leaves the fourth argument at 0L with the flags 0 and 12, where CopyIcon passes h0.q_2.c with
 * 3072 and 4. It is registered under key 615954246.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.T0_2;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.R;

import q0.c_2;

final class ComposableSingletons$ProfileKt$CopyIconAlt implements Function2 {
    public static final ComposableSingletons$ProfileKt$CopyIconAlt INSTANCE = new ComposableSingletons$ProfileKt$CopyIconAlt();

    public ComposableSingletons$ProfileKt$CopyIconAlt() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // With changed 2 and a skipping composer the group is skipped; 3 or 0 always emit.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        T0_2.a(k2.b_2.k(), c_2.J(composer, R.string.copy), null, 0L, composer, 0, 12);
    }
}
