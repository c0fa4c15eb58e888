/*
 * Provides one prebuilt lambda for the orders screen, created once in the static initializer and
 * returned by its getter. Its body runs the same early-exit check as the order detail lambdas,
 * then drives ComposerImpl directly. It reads the composite key and local map, resolves a
 * modifier, emits one layout node, writes four values to it, makes one child call and ends with
 * p(true).
 */
package com.fenvoro.app.ui.orders;

import A2.d_2;

import C.j0_2;

import K2.Unit;

import L.u2_2;

import O.Composer;
import O.ComposerImpl;
import O.n0_2;

import X2.Function3;

import Y2.Intrinsics;

import a0.o_2;
import a0.r_2;

import androidx.compose.foundation.layout.a_2;

import w0.I;

import y0.h_2;
import y0.j_2;

/**
 * Cached composable lambdas used by the orders screen.
 */
public final class ComposableSingletons$OrdersScreenKt {
    public static final ComposableSingletons$OrdersScreenKt INSTANCE = new ComposableSingletons$OrdersScreenKt();

    private static Function3 dividerLambda;

    static {
        dividerLambda = new W.d_2(-965625307, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                v.c_2 item = (v.c_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(item, "$this$item");
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                o_2 companion = o_2.a;
                r_2 modifier = a_2.k(androidx.compose.foundation.layout.c_2.a, 16);
                I measurePolicy = t.o_2.d(a0.c_2.h, false);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // P_3 is read once and used both in the key comparison below and as the value
                // written under y0.i_2.g.
                int compositeKey = composerImpl.P_3;
                n0_2 localMap = composerImpl.m();
                r_2 materialized = a0.a_2.c(composer, modifier);
                j_2.c.getClass();
                h_2 nodeFactory = y0.i_2.b;
                j0_2 applier = composerImpl.a;
                // Emits the layout node, then sets its measure policy, locals, key and modifier.
                composerImpl.a0();
                // The node factory y0.i_2.b is used only when O_3 is true; otherwise k0() is
                // called instead.
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                O.b_2.w(composer, y0.i_2.f, measurePolicy);
                O.b_2.w(composer, y0.i_2.e, localMap);
                y0.g_2 setKey = y0.i_2.g;
                // The key is written on the O_3 path or when L() differs from compositeKey (for
                // example, stored 5 against current 7). Equal keys off the O_3 path skip the
                // write.
                if (composerImpl.O_3 || !Intrinsics.a(composerImpl.L(), compositeKey)) {
                    d_2.s(compositeKey, composerImpl, compositeKey, setKey);
                }
                O.b_2.w(composer, y0.i_2.d, materialized);
                u2_2.a(androidx.compose.foundation.layout.c_2.j(companion, 24), 0L, 0.0f, 0L, 0, composer, 6, 30);
                // p(true) ends what a0() began, so the u2_2.a child call must stay between them.
                composerImpl.p(true);
                return Unit.a;
            }
        }, false);
    }

    public final Function3 getLambda$_965625307$app_release() {
        return dividerLambda;
    }
}
