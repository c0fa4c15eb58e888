/*
 * Three-argument composable body that, given a v.c_2 scope, emits one container node with 16
 * applied through layout.a_2.k and places one u2_2.a child sized 24 inside it. Measure policy,
 * local values, key hash and modifier are written in a fixed order, then the child is emitted,
 * then p(true) is called.
 */
package com.fenvoro.app.ui.inbox;

import A2.d_2;

import C.j0_2;

import K2.q_2;

import L.u2_2;

import O.l_2;
import O.n0_2;
import O.p_2;

import X2.f_2;

import Y2.k_2;

import a0.o_2;
import a0.r_2;

import w0.I;

import y0.g_2;
import y0.h_2;
import y0.i_2;
import y0.j_2;

final class ComposableSingletons$InboxScreenKt$2 implements f_2 {
    public static final ComposableSingletons$InboxScreenKt$2 INSTANCE = new ComposableSingletons$InboxScreenKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((v.c_2) scope, (l_2) composer, ((Number) changed).intValue());
        return q_2.a;
    }

    public final void invoke(v.c_2 $this$item, l_2 composer, int changed) {
        // The scope is checked by k_2.f under the name $this$item before any composer work.
        k_2.f($this$item, "$this$item");
        // Bits 0 and 4 of changed decide skipping: 16 & 17 = 16 allows the B() check, while 17 or
        // 0 always composes.
        if ((changed & 17) == 16) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Inlined box layout: a padded container holding a single 24-sized child.
        o_2 modifier = o_2.a;
        r_2 nodeCoordinator = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a, 16);
        I measurePolicy = t.o_2.d(a0.c_2.h, false);
        p_2 composerImpl2 = (p_2) composer;
        int keyHash = composerImpl2.P_3;
        n0_2 composer2 = composerImpl2.m();
        r_2 composed = a0.a_2.c(composer, nodeCoordinator);
        j_2.c.getClass();
        h_2 nodeFactory = i_2.b;
        j0_2 applier = composerImpl2.a;
        composerImpl2.a0();
        // O_3 picks between creating the node with nodeFactory and calling k0().
        if (composerImpl2.O_3) {
            composerImpl2.l(nodeFactory);
        } else {
            composerImpl2.k0();
        }
        O.b_2.w(composer, i_2.f, measurePolicy);
        O.b_2.w(composer, i_2.e, composer2);
        g_2 setKeyHash = i_2.g;
        // The key hash is written only when O_3 is true or the stored L() value differs from
        // keyHash.
        if (composerImpl2.O_3 || !k_2.a(composerImpl2.L(), Integer.valueOf(keyHash))) {
            d_2.s(keyHash, composerImpl2, keyHash, setKeyHash);
        }
        O.b_2.w(composer, i_2.d, composed);
        u2_2.a(androidx.compose.foundation.layout.c_2.j(modifier, 24), 0L, 0.0f, 0L, 0, composer, 6, 30);
        composerImpl2.p(true);
    }

    public ComposableSingletons$InboxScreenKt$2() {}
}
