/*
 * Emits the cancel string through q4.b under a RowScope receiver with default arguments.
 * lambda$1661530677$1 has the same body. The two are wrapped under different keys, so either can
 * change without affecting the other.
 */
package com.fenvoro.app.ui.business;

import L.q4;

import com.fenvoro.app.AppResources;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

import t.RowScope;

final class ComposableSingletons$BusinessKt$8 implements Function3 {
    public static final ComposableSingletons$BusinessKt$8 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$8();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Bit 4 set and bit 0 clear allows a skip: i = 16 may skip, i = 17 draws.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        q4.b(l2.b_2.z(composer, AppResources.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$BusinessKt$8() {}
}
