/*
 * Emits ComponentsKt.EmptyState with the value from Z1.a_2.s() and the localized
 * R.string.no_api_keys text. The v.c_2 receiver is cast in the Object invoke but never read, and
 * ComposableSingletons$ProfileKt wraps INSTANCE under key 48209948.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import O.Composer;
import O.ComposerImpl;

import X2.Function3;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import v.c_2;

final class ComposableSingletons$ProfileKt$NoApiKeysEmptyItem implements Function3 {
    public static final ComposableSingletons$ProfileKt$NoApiKeysEmptyItem INSTANCE = new ComposableSingletons$ProfileKt$NoApiKeysEmptyItem();

    public ComposableSingletons$ProfileKt$NoApiKeysEmptyItem() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((c_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(c_2 item, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16 and the composer is skipping; 17 or 0 emit the
        // empty state.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComponentsKt.EmptyState(Z1.a_2.s(), q0.c_2.J(composer, R.string.no_api_keys), null, null, null, composer, 0, 28);
    }
}
