/*
 * Emits through T0_2.a the value from Z1.a_2.l() with the localized R.string.new_ticket
 * description, passing 0L and the flags 0 and 12. ComposableSingletons$SupportKt wraps the shared
 * INSTANCE under key -1688838579.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.T0_2;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.R;

import q0.c_2;

final class ComposableSingletons$SupportKt$NewTicketIcon implements Function2 {
    public static final ComposableSingletons$SupportKt$NewTicketIcon INSTANCE = new ComposableSingletons$SupportKt$NewTicketIcon();

    public ComposableSingletons$SupportKt$NewTicketIcon() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only if changed & 3 equals 2 and the composer is skipping; 3 or 0 always emit.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        T0_2.a(Z1.a_2.l(), c_2.J(composer, R.string.new_ticket), null, 0L, composer, 0, 12);
    }
}
