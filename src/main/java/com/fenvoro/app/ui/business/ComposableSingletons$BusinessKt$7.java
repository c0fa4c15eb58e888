/*
 * Emits two calls under a RowScope receiver, first e1_2.a with the icon M2.D_2.l() and a c_2.j
 * modifier of 16, then q4.b with the inv_add_item string. The icon comes before the text here, the
 * reverse of $2.
 */
package com.fenvoro.app.ui.business;

import A0.X_2;

import L.e1_2;
import L.q4;

import com.fenvoro.app.AppResources;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

import t.RowScope;

final class ComposableSingletons$BusinessKt$7 implements Function3 {
    public static final ComposableSingletons$BusinessKt$7 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$7();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // i = 16 or 18 may skip; i = 17 always emits both calls.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        e1_2.a(M2.D_2.l(), null, androidx.compose.foundation.layout.c_2.j(b0.o_2.a, 16), 0L, composer, 432, 8);
        // The text is X_2.u applied to a single-space literal and the resolved inv_add_item
        // string, not the resource string by itself.
        q4.b(X_2.u(" ", l2.b_2.z(composer, AppResources.string.inv_add_item)), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$BusinessKt$7() {}
}
