/*
 * Emits a list item holding one layout node, padded by PaddingKt.o with 20, 20, 20 and measured by
 * the policy from t.o_2.d, with a ComponentsKt.SectionHeader for R.string.blog_related inside it.
 * The node is started, then given its policy, locals, key hash and modifier, and closed with
 * end(true). The header has to be emitted between those steps to become the node's child. The item
 * scope is only null-checked.
 */
package com.fenvoro.app.ui.blog;

import C.Applier;

import P.Composer;
import P.ComposerImpl;
import P.n0_2;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import v.LazyItemScope;

import x0.MeasurePolicy;

import z0.ComposeUiNode;
import z0.h_2;

import androidx.compose.foundation.layout.PaddingKt;

import b0.Modifier;

import L2.Unit;
import Z2.Intrinsics;
import Y2.Function3;

final class ComposableSingletons$ArticleKt$lambda$1837431403$1 implements Function3 {
    public static final ComposableSingletons$ArticleKt$lambda$1837431403$1 INSTANCE = new ComposableSingletons$ArticleKt$lambda$1837431403$1();

    @Override // Y2.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$ArticleKt$lambda$1837431403$1() {
    }

    public final void invoke(LazyItemScope $this$item, Composer composer, int i) {
        // Throws NullPointerException when the item scope is null, before any composition work.
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Mask 17 keeps bits 0 and 4: i = 16 gives 16 and permits a skip while the composer is
        // skipping, while i = 17 gives 17 and forces the body to run.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = PaddingKt.o(b0.o_2.a, 20, 20, 20, 0.0f, 8);
        MeasurePolicy measurePolicy = t.o_2.d(b0.c_2.d, false);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // Read once before the node starts, so the comparison and the setter call below both see
        // the same hash.
        int compoundHash = composerImpl2.compoundKeyHash;
        n0_2 localMap = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized = b0.a_2.c(composer, modifier);
        // Inlined Box layout: emit the node, then set its policy, locals, key hash and modifier
        ComposeUiNode.Companion.getClass();
        h_2 nodeFactory = z0.i_2.b;
        Applier applier = composerImpl2.applier;
        // On the first pass inserting is true and a new node is made from nodeFactory; on later
        // passes the node already in this slot is reused.
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(nodeFactory);
        } else {
            composerImpl2.useNode();
        }
        P.b_2.z(composer, z0.i_2.f, measurePolicy);
        P.b_2.z(composer, z0.i_2.e, localMap);
        z0.g_2 setter = z0.i_2.g;
        // The key-hash update runs only when inserting or when the remembered value differs from
        // compoundHash, so an unchanged hash does no work on recomposition.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(compoundHash))) {
            l.c_2.h(compoundHash, composerImpl2, compoundHash, setter);
        }
        P.b_2.z(composer, z0.i_2.d, materialized);
        // Default mask 14 is binary 1110, bits 1 to 3, so the three null arguments after the text
        // take their defaults.
        ComponentsKt.SectionHeader(l2.b_2.z(composer, R.string.blog_related), null, null, null, composer, 0, 14);
        // Closes the node group opened by startReusableNode; without it the composer's groups
        // would be left unbalanced.
        composerImpl2.end(true);
    }
}
