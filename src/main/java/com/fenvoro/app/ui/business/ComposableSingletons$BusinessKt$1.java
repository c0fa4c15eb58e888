/*
 * Emits one q4.b call inside a v.b_2 receiver. The call gets the mg_packages string from l2.b_2.z,
 * a modifier from androidx.compose.foundation.layout.a_2.o, and style field h of the v4 value read
 * from w4.a. The generic invoke unboxes its arguments and forwards them to the typed invoke.
 */
package com.fenvoro.app.ui.business;

import L.q4;
import L.v4;
import L.w4;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.AppResources;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

final class ComposableSingletons$BusinessKt$1 implements Function3 {
    public static final ComposableSingletons$BusinessKt$1 INSTANCE;

    static {
        // INSTANCE is the one object that ComposableSingletons$BusinessKt wraps; the class holds
        // no fields of its own.
        INSTANCE = new ComposableSingletons$BusinessKt$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v.b_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // A skip is possible only when bit 4 of i is set and bit 0 is clear: i = 16 or 18 gives 16
        // and may skip, while i = 17 or 0 falls through and draws.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        q4.b(l2.b_2.z(composer, AppResources.string.mg_packages), androidx.compose.foundation.layout.a_2.o(b0.o_2.a, 0.0f, 8, 0.0f, 0.0f, 13), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((v4) ((ComposerImpl) composer).consume(w4.a)).h, composer, 48, 0, 65532);
    }

    public ComposableSingletons$BusinessKt$1() {}
}
