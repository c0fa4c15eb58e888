package com.fenvoro.app.ui.business;

import L.e1_2;
import L.q4;

import com.fenvoro.app.AppResources;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

import t.RowScope;

/**
 * Emits three calls under a RowScope receiver in order. First comes e1_2.a with the icon
 * l2.b_2.g() and flags 48 and 12, then t.c_2.c with a c_2.n modifier of 4, then q4.b with the
 * rk_back string. The icon comes first, the reverse of $2, and swapping lines changes the order
 * the composer receives.
 */
final class ComposableSingletons$BusinessKt$lambda$66799675$1 implements Function3 {
    public static final ComposableSingletons$BusinessKt$lambda$66799675$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$66799675$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // i = 16 may skip all three calls; i = 17 emits them.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The second and third arguments are null here, unlike the e1_2.a call in $7, which passes
        // a c_2.j modifier.
        e1_2.a(l2.b_2.g(), null, null, 0L, composer, 48, 12);
        t.c_2.c(composer, androidx.compose.foundation.layout.c_2.n(b0.o_2.a, 4));
        q4.b(l2.b_2.z(composer, AppResources.string.rk_back), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$BusinessKt$lambda$66799675$1() {}
}
