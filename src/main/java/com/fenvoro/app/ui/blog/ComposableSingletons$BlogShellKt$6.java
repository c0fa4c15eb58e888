/*
 * Draws BrandKt.BrandLogo_8Feqmps with 38 as its first argument, as a singleton two-argument
 * composable lambda with no state that skips under the mask 3 test.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.ui.components.BrandKt;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$6 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$6 INSTANCE = new ComposableSingletons$BlogShellKt$6();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$6() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Change flags 6 set the first argument's slot to binary 011, static, which fits the
        // constant 38.
        BrandKt.BrandLogo_8Feqmps(38, composer, 6);
    }
}
