/*
 * Emits the rk_delete_q string through q4.b with no receiver and default styling.
 * ComposableSingletons$BusinessKt wraps the single INSTANCE under key 1548075642 and returns it
 * from getLambda$1548075642$app_release.
 */
package com.fenvoro.app.ui.business;

import L.q4;

import Y2.Function2;

import com.fenvoro.app.AppResources;

import P.Composer;
import P.ComposerImpl;

import L2.Unit;

final class ComposableSingletons$BusinessKt$lambda$1548075642$1 implements Function2 {
    public static final ComposableSingletons$BusinessKt$lambda$1548075642$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$1548075642$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // i = 2 may skip; i = 3 draws.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        q4.b(l2.b_2.z(composer, AppResources.string.rk_delete_q), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$BusinessKt$lambda$1548075642$1() {}
}
