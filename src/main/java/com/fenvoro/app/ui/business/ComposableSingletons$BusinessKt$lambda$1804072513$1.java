/*
 * Calls e1_2.a with the icon M2.D_2.l(), null for the second and third arguments, and i0.r_2.c as
 * the fourth, with flags 3120 and 4. It takes no receiver and no string resource.
 */
package com.fenvoro.app.ui.business;

import L.e1_2;

import Y2.Function2;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;

final class ComposableSingletons$BusinessKt$lambda$1804072513$1 implements Function2 {
    public static final ComposableSingletons$BusinessKt$lambda$1804072513$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$1804072513$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 may skip; i = 0 or 3 emits the icon.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        e1_2.a(M2.D_2.l(), null, null, i0.r_2.c, composer, 3120, 4);
    }

    public ComposableSingletons$BusinessKt$lambda$1804072513$1() {}
}
