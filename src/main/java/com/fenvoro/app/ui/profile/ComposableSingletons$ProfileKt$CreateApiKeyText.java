/*
 * Emits the localized R.string.create_api_key text through f4.b as a Function2 content lambda with
 * no receiver. It is registered in ComposableSingletons$ProfileKt under key 1593010181.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.f4;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.R;

import q0.c_2;

final class ComposableSingletons$ProfileKt$CreateApiKeyText implements Function2 {
    public static final ComposableSingletons$ProfileKt$CreateApiKeyText INSTANCE = new ComposableSingletons$ProfileKt$CreateApiKeyText();

    public ComposableSingletons$ProfileKt$CreateApiKeyText() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when changed & 3 equals 2 and the composer is skipping; for example, 2 may
        // skip and 3 always emits.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        f4.b(c_2.J(composer, R.string.create_api_key), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
