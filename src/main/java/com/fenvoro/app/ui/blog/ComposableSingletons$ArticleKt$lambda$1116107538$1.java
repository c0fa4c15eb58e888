/*
 * Emits one ComponentsKt.Skeleton whose modifier is SizeKt.e applied to SizeKt.a and 180, as a
 * singleton two-argument composable lambda that holds no state; the generic invoke unboxes its
 * arguments and hands them to the typed invoke.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.ui.components.ComponentsKt;

import androidx.compose.foundation.layout.SizeKt;

import Y2.Function2;

import L2.Unit;

final class ComposableSingletons$ArticleKt$lambda$1116107538$1 implements Function2 {
    public static final ComposableSingletons$ArticleKt$lambda$1116107538$1 INSTANCE = new ComposableSingletons$ArticleKt$lambda$1116107538$1();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        // Casts and unboxes the generic arguments, so a non-Composer first argument fails with
        // ClassCastException and a null second one with NullPointerException; on success it always
        // returns Unit.INSTANCE.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$ArticleKt$lambda$1116107538$1() {
    }

    public final void invoke(Composer composer, int i) {
        // With i = 2, i & 3 is 2 and the body is skipped if the composer is skipping; with i = 3
        // it gives 3, so the body always runs.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Change flags 6 are binary 110, setting the first argument's slot to 011, static; default
        // mask 2 is bit 1, the null second argument.
        ComponentsKt.Skeleton(SizeKt.e(SizeKt.a, 180), null, composer, 6, 2);
    }
}
