/*
 * Emits a list item holding one layout node whose modifier is PaddingKt.k applied to SizeKt.a and
 * 16, with the measure policy from t.o_2.d and b0.c_2.h, and puts an F2_2.b call inside it. The
 * node is created on the first pass and reused after that. Its policy, locals, key hash and
 * modifier are set in that order, and end(true) closes it after the child. The item scope is only
 * null-checked.
 */
package com.fenvoro.app.ui.blog;

import C.Applier;

import L.F2_2;

import P.Composer;
import P.ComposerImpl;
import P.n0_2;

import v.LazyItemScope;

import x0.MeasurePolicy;

import z0.ComposeUiNode;
import z0.h_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import b0.Modifier;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;

final class ComposableSingletons$BlogShellKt$2 implements Function3 {
    public static final ComposableSingletons$BlogShellKt$2 INSTANCE = new ComposableSingletons$BlogShellKt$2();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$2() {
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
        // The plain b0.o_2.a is kept apart from padded because it is the starting modifier for the
        // child call, not for the node.
        b0.o_2 modifier = b0.o_2.a;
        Modifier padded = PaddingKt.k(SizeKt.a, 16);
        MeasurePolicy measurePolicy = t.o_2.d(b0.c_2.h, false);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // Captured once so the comparison and the setter call below see the same value.
        int compoundHash = composerImpl2.compoundKeyHash;
        n0_2 localMap = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized = b0.a_2.c(composer, padded);
        // Inlined Box layout: emit the node, then set its policy, locals, key hash and modifier
        ComposeUiNode.Companion.getClass();
        h_2 nodeFactory = z0.i_2.b;
        Applier applier = composerImpl2.applier;
        composerImpl2.startReusableNode();
        // On the first pass inserting is true, so a node is made from nodeFactory; otherwise
        // useNode reuses the node already in this slot.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(nodeFactory);
        } else {
            composerImpl2.useNode();
        }
        P.b_2.z(composer, z0.i_2.f, measurePolicy);
        P.b_2.z(composer, z0.i_2.e, localMap);
        z0.g_2 setter = z0.i_2.g;
        // The key-hash update is skipped when not inserting and the remembered value already
        // equals compoundHash.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(compoundHash))) {
            l.c_2.h(compoundHash, composerImpl2, compoundHash, setter);
        }
        P.b_2.z(composer, z0.i_2.d, materialized);
        // Default mask 30 is binary 11110, bits 1 to 4, so the four arguments after the modifier
        // take their defaults; change flags 6 mark the modifier built from 24 as static.
        F2_2.b(SizeKt.j(modifier, 24), 0L, 0.0f, 0L, 0, composer, 6, 30);
        // This has to come after the child call so that F2_2.b is emitted inside the node; it
        // closes the group that startReusableNode began.
        composerImpl2.end(true);
    }
}
