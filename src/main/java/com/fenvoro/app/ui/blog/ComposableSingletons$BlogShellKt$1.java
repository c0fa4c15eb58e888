/*
 * Draws BlogShellKt.CoverFallback with SizeKt.c as its modifier, as a singleton two-argument
 * composable lambda with no state that skips under the mask 3 test.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import androidx.compose.foundation.layout.SizeKt;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$1 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$1 INSTANCE = new ComposableSingletons$BlogShellKt$1();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$1() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Change flags 6 are binary 110, putting 011, static, in the first argument's slot, since
        // SizeKt.c is a fixed value.
        BlogShellKt.CoverFallback(SizeKt.c, composer, 6);
    }
}
