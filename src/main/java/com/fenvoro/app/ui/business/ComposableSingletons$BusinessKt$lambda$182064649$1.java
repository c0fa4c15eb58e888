/*
 * Calls e1_2.a with the icon M2.o_2.n(), the biz_delete string as its second argument, a c_2.j
 * modifier of 18, and a colour from LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU().
 * lambda$1872421266$1 has the same shape with inv_edit and 0L for the colour.
 */
package com.fenvoro.app.ui.business;

import L.e1_2;

import Y2.Function2;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.theme.LL;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;

final class ComposableSingletons$BusinessKt$lambda$182064649$1 implements Function2 {
    public static final ComposableSingletons$BusinessKt$lambda$182064649$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$182064649$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 may skip; i = 3 resolves the string and colour again.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        e1_2.a(M2.o_2.n(), l2.b_2.z(composer, AppResources.string.biz_delete), androidx.compose.foundation.layout.c_2.j(b0.o_2.a, 18), LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), composer, 384, 0);
    }

    public ComposableSingletons$BusinessKt$lambda$182064649$1() {}
}
