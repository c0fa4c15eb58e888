/*
 * Emits a ComponentsKt.InfoBanner for R.string.blog_offline_copy with kind "warning". It differs
 * from the other offline banners by passing a modifier built with PaddingKt.m from 16 and 0.0f. It
 * is a singleton list-item lambda whose scope is only null-checked.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import v.LazyItemScope;

import androidx.compose.foundation.layout.PaddingKt;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;
import l2.b_2;

final class ComposableSingletons$BlogShellKt$lambda$1838746597$1 implements Function3 {
    public static final ComposableSingletons$BlogShellKt$lambda$1838746597$1 INSTANCE = new ComposableSingletons$BlogShellKt$lambda$1838746597$1();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$lambda$1838746597$1() {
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
        // Change flags 432 are binary 110110000, putting 011, static, in slots two and three for
        // the modifier and "warning"; default mask 16 leaves only the fifth argument to its
        // default.
        ComponentsKt.InfoBanner(b_2.z(composer, R.string.blog_offline_copy), PaddingKt.m(b0.o_2.a, 16, 0.0f, 2), "warning", M2.o_2.m(), null, composer, 432, 16);
    }
}
