/*
 * Emits the an_private string through q4.b inside a v.b_2 receiver, coloured and styled from theme
 * values read on each call. The colour comes from LL.INSTANCE.getExtra(composer,
 * 6).getMuted_0d7_KjU(). The style is field o of the v4 value that the composer returns for w4.a.
 */
package com.fenvoro.app.ui.business;

import L.q4;
import L.v4;
import L.w4;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.theme.LL;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

final class ComposableSingletons$BusinessKt$12 implements Function3 {
    public static final ComposableSingletons$BusinessKt$12 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$12();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v.b_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The muted colour is shared with $14, but the style field differs (o here, m there), so
        // changing one file's field leaves the other's text unchanged.
        q4.b(l2.b_2.z(composer, AppResources.string.an_private), null, LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((v4) ((ComposerImpl) composer).consume(w4.a)).o, composer, 0, 0, 65530);
    }

    public ComposableSingletons$BusinessKt$12() {}
}
