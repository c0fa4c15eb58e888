/*
 * Draws ComponentsKt.EmptyState with icon M2.D_2.m() and the texts for R.string.blog_empty_title
 * and R.string.blog_empty_body, as a singleton list-item lambda with no state whose scope is only
 * null-checked.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import l2.b_2;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;

import v.LazyItemScope;

final class ComposableSingletons$BlogShellKt$8 implements Function3 {
    public static final ComposableSingletons$BlogShellKt$8 INSTANCE = new ComposableSingletons$BlogShellKt$8();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$8() {
    }

    public final void invoke(LazyItemScope $this$item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Default mask 24 is binary 11000, bits 3 and 4, so the two trailing nulls take their
        // defaults; both b_2.z calls run again on each pass that is not skipped.
        ComponentsKt.EmptyState(M2.D_2.m(), b_2.z(composer, R.string.blog_empty_title), b_2.z(composer, R.string.blog_empty_body), null, null, composer, 0, 24);
    }
}
