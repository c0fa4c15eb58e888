/*
 * Hands EmptyState an icon from M2.o_2.s() and two strings from l2.b_2.z, rk_empty as the title
 * and rk_empty_body as the second text, inside a v.b_2 receiver. The remaining two object
 * arguments are null. The same icon call appears in lambda$927189089$1 with the mg_no_reports
 * strings.
 */
package com.fenvoro.app.ui.business;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.components.ComponentsKt;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

final class ComposableSingletons$BusinessKt$13 implements Function3 {
    public static final ComposableSingletons$BusinessKt$13 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$13();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v.b_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // i = 16 may skip when the composer is skipping; i = 17 always renders because bit 0
        // spoils the match.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComponentsKt.EmptyState(M2.o_2.s(), l2.b_2.z(composer, AppResources.string.rk_empty), l2.b_2.z(composer, AppResources.string.rk_empty_body), null, null, composer, 0, 24);
    }

    public ComposableSingletons$BusinessKt$13() {}
}
