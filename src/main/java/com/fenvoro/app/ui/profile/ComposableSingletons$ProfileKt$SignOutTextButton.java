/*
 * Emits the localized R.string.sign_out label through f4.b in the theme's danger colour and never
 * reads its t.j0_2 receiver. ComposableSingletons$ProfileKt wraps it under key -872088871.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.f4;

import O.Composer;
import O.ComposerImpl;

import X2.Function3;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import q0.c_2;

import t.j0_2;

final class ComposableSingletons$ProfileKt$SignOutTextButton implements Function3 {
    public static final ComposableSingletons$ProfileKt$SignOutTextButton INSTANCE = new ComposableSingletons$ProfileKt$SignOutTextButton();

    public ComposableSingletons$ProfileKt$SignOutTextButton() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(j0_2 TextButton, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16 and the composer is skipping; 17 or 0 always
        // emit.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Uses the same argument layout as the revoke labels: the danger colour third and 131066
        // last, instead of 0L and 131070.
        f4.b(c_2.J(composer, R.string.sign_out), null, LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
    }
}
