/*
 * Emits a ComponentsKt.InfoBanner for R.string.blog_offline_copy with kind "warning" and icon
 * M2.o_2.m(). It matches ComposableSingletons$ArticleKt$lambda$189069357$1 argument for argument
 * but is a separate singleton under key 1290611187.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import v.LazyItemScope;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;
import l2.b_2;

final class ComposableSingletons$BlogShellKt$lambda$1290611187$1 implements Function3 {
    public static final ComposableSingletons$BlogShellKt$lambda$1290611187$1 INSTANCE = new ComposableSingletons$BlogShellKt$lambda$1290611187$1();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$lambda$1290611187$1() {
    }

    public final void invoke(LazyItemScope $this$item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // With i = 16 the test holds and the body is skipped while the composer is skipping; i =
        // 17 fails it.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Default mask 18 is binary 10010, bits 1 and 4, covering the null modifier and the
        // trailing null; change flags 384 mark "warning" as static.
        ComponentsKt.InfoBanner(b_2.z(composer, R.string.blog_offline_copy), null, "warning", M2.o_2.m(), null, composer, 384, 18);
    }
}
