/*
 * Calls e1_2.a with the icon from a2.a_2.o(), no second argument, a c_2.j modifier of 16 and 0L
 * for the colour, with flags 432 and 8. It takes no receiver and no string.
 */
package com.fenvoro.app.ui.business;

import Y2.Function2;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;

import L.e1_2;

final class ComposableSingletons$BusinessKt$lambda$380701852$1 implements Function2 {
    public static final ComposableSingletons$BusinessKt$lambda$380701852$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$380701852$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 may skip; i = 3 emits the icon.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        e1_2.a(a2.a_2.o(), null, androidx.compose.foundation.layout.c_2.j(b0.o_2.a, 16), 0L, composer, 432, 8);
    }

    public ComposableSingletons$BusinessKt$lambda$380701852$1() {}
}
