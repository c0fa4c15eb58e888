/*
 * Calls EmptyState inside a v.b_2 receiver with the icon from a.a_2.o() and the mg_no_packages
 * string, leaving the third, fourth and fifth arguments null. $13 and the reports empty states
 * also pass a second string; this one has a title alone.
 */
package com.fenvoro.app.ui.business;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.components.ComponentsKt;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

final class ComposableSingletons$BusinessKt$3 implements Function3 {
    public static final ComposableSingletons$BusinessKt$3 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$3();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v.b_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // i = 16 may skip when the composer is skipping; i = 0 or 17 always runs EmptyState.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComponentsKt.EmptyState(a.a_2.o(), l2.b_2.z(composer, AppResources.string.mg_no_packages), null, null, null, composer, 0, 28);
    }

    public ComposableSingletons$BusinessKt$3() {}
}
