/*
 * Holds one shared composable lambda that nests a column inside a box node, emitting both nodes by
 * hand with the same start, fill, close sequence. It captures nothing, so a single static
 * instance, exposed through the getter, serves every caller.
 */
package com.fenvoro.app.ui;

import A2.d_2;

import C.j0_2;

import K2.Unit;

import L.u2_2;

import O.Composer;
import O.ComposerImpl;
import O.n0_2;

import X2.Function2;

import Y2.Intrinsics;

import a0.o_2;
import a0.r_2;

import androidx.compose.foundation.layout.FillElement;

import com.fenvoro.app.ui.components.BrandKt;

import t.s_2;

import w0.I;

import y0.g_2;
import y0.h_2;
import y0.i_2;
import y0.j_2;

public final class ComposableSingletons$AppRootKt {
    public static final ComposableSingletons$AppRootKt INSTANCE = new ComposableSingletons$AppRootKt();
    /**
     * Wrapped in W.d_2 with the fixed key -1002754676; the untyped invoke unboxes the change flags
     * and returns Unit.a as Function2 requires.
     */
    private static Function2 lambda$_1002754676 = new W.d_2(-1002754676, (Function2) new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.a;
        }

        public final void invoke(Composer composer, int i) {
            // Skips only when bits 0–1 of the flags read 2 and the composer can skip: i=2 gives
            // 2&3=2 and may skip, while i=3 gives 3 and renders.
            if ((i & 3) == 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Full-size box centering a column with the brand logo and an indicator below it.
            o_2 companion = o_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.b;
            I measurePolicy = t.o_2.d(a0.c_2.h, false);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            int i2 = composerImpl2.P_3;
            n0_2 localMap = composerImpl2.m();
            r_2 modifier = a0.a_2.c(composer, fillElement);
            j_2.c.getClass();
            h_2 nodeFactory = i_2.b;
            j0_2 applier = composerImpl2.a;
            composerImpl2.a0();
            // When inserting, a new node is created from the factory; otherwise the existing node
            // is reused, and the setters below write the policy, locals and modifier into it.
            if (composerImpl2.O_3) {
                composerImpl2.l(nodeFactory);
            } else {
                composerImpl2.k0();
            }
            O.b_2.w(composer, i_2.f, measurePolicy);
            O.b_2.w(composer, i_2.e, localMap);
            g_2 keyHashSetter = i_2.g;
            // The compound key hash is written only on insertion or when the stored value differs
            // from i2, which avoids a redundant write.
            if (composerImpl2.O_3 || !Intrinsics.a(composerImpl2.L(), Integer.valueOf(i2))) {
                d_2.s(i2, composerImpl2, i2, keyHashSetter);
            }
            O.b_2.w(composer, i_2.d, modifier);
            // Column policy with spacing 20 and alignment a0.c_2.q; 54 is passed through as the
            // flags argument.
            s_2 columnPolicy = t.r_2.a(t.j_2.g(20), a0.c_2.q, composer, 54);
            int i3 = composerImpl2.P_3;
            n0_2 localMap2 = composerImpl2.m();
            r_2 modifier2 = a0.a_2.c(composer, companion);
            composerImpl2.a0();
            if (composerImpl2.O_3) {
                composerImpl2.l(nodeFactory);
            } else {
                composerImpl2.k0();
            }
            O.b_2.w(composer, i_2.f, columnPolicy);
            O.b_2.w(composer, i_2.e, localMap2);
            if (composerImpl2.O_3 || !Intrinsics.a(composerImpl2.L(), Integer.valueOf(i3))) {
                d_2.s(i3, composerImpl2, i3, keyHashSetter);
            }
            O.b_2.w(composer, i_2.d, modifier2);
            BrandKt.BrandLogo_8Feqmps(84, composer, 6);
            u2_2.a(androidx.compose.foundation.layout.c_2.j(companion, 28), 0L, 2.5f, 0L, 0, composer, 390, 26);
            // The first p(true) closes the column and the second closes the box; both are needed
            // to balance the two node starts above.
            composerImpl2.p(true);
            composerImpl2.p(true);
        }
    }, false);

    public final Function2 getLambda$_1002754676$app_release() {
        return lambda$_1002754676;
    }
}
