/*
 * Emits the localized R.string.sign_out_q text through f4.b. It has no receiver and no state, and
 * ComposableSingletons$ProfileKt wraps it once under key -1496762848.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.f4;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.R;

import q0.c_2;

final class ComposableSingletons$ProfileKt$SignOutQuestionText implements Function2 {
    public static final ComposableSingletons$ProfileKt$SignOutQuestionText INSTANCE = new ComposableSingletons$ProfileKt$SignOutQuestionText();

    public ComposableSingletons$ProfileKt$SignOutQuestionText() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When changed & 3 equals 2 and the composer is skipping, the group is skipped; 3 or 0
        // always emit, and a composer that is not a ComposerImpl fails the cast.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        f4.b(c_2.J(composer, R.string.sign_out_q), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
