/*
 * Draws a ComponentsKt.InfoBanner for R.string.blog_offline_copy inside an AnimatedVisibility
 * scope, padded by PaddingKt.l with 12 and 6. Unlike the other lambdas here it has no skip check,
 * so the body runs on every invocation and i is ignored.
 */
package com.fenvoro.app.ui.blog;

import P.Composer;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import l.AnimatedVisibilityScope;

import l2.b_2;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;

import androidx.compose.foundation.layout.PaddingKt;

final class ComposableSingletons$BlogShellKt$3 implements Function3 {
    public static final ComposableSingletons$BlogShellKt$3 INSTANCE = new ComposableSingletons$BlogShellKt$3();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((AnimatedVisibilityScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$3() {
    }

    public final void invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        // Default mask 16 is bit 4, so only the fifth argument, null, takes its default, and the
        // padded modifier is passed as given.
        ComponentsKt.InfoBanner(b_2.z(composer, R.string.blog_offline_copy), PaddingKt.l(t.c_2.m(b0.o_2.a), 12, 6), "warning", M2.o_2.m(), null, composer, 384, 16);
    }
}
