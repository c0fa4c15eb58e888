/*
 * Calls e1_2.a with the icon M2.o_2.o(), the inv_edit string as its second argument, a c_2.j
 * modifier of 18 and 0L as the colour argument, with flags 384 and 8. lambda$182064649$1 matches
 * it except for the icon, the string and a theme colour.
 */
package com.fenvoro.app.ui.business;

import L.e1_2;

import Y2.Function2;

import com.fenvoro.app.AppResources;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;

final class ComposableSingletons$BusinessKt$lambda$1872421266$1 implements Function2 {
    public static final ComposableSingletons$BusinessKt$lambda$1872421266$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$1872421266$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 may skip; i = 0 draws.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        e1_2.a(M2.o_2.o(), l2.b_2.z(composer, AppResources.string.inv_edit), androidx.compose.foundation.layout.c_2.j(b0.o_2.a, 18), 0L, composer, 384, 8);
    }

    public ComposableSingletons$BusinessKt$lambda$1872421266$1() {}
}
