/*
 * Emits nothing: the typed invoke only runs the skip test and returns, so a caller given this
 * lambda gets an empty slot. The generic invoke still unboxes the flags and fails with
 * NullPointerException if they are null.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$7 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$7 INSTANCE = new ComposableSingletons$BlogShellKt$7();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$7() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
    }
}
