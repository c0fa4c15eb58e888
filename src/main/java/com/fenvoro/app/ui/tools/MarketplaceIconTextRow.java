/*
 * Emits one icon inside a layout node given modifierFillMaxSize. It opens the node with a0(),
 * either creates it through l(constructor) or calls k0(), writes the measure policy, local map,
 * key and materialized modifier through O.b_2.w and A2.d_2.s, emits the icon, then ends with
 * p(true).
 */
package com.fenvoro.app.ui.tools;

import C.j0_2;

import L.T0_2;

import O.l_2;
import O.n0_2;
import O.p_2;

import a0.r_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;

import com.fenvoro.app.ui.theme.LL;

import w0.I;

/* compiled from: MarketplaceScreen.kt */
final class MarketplaceIconTextRow implements X2.e_2 {
    public static final MarketplaceIconTextRow INSTANCE = new MarketplaceIconTextRow();

    public MarketplaceIconTextRow() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
            return;
        }
        a0.o_2 modifier = a0.o_2.a;
        FillElement modifierFillMaxSize = c_2.b;
        I measurePolicyRememberBoxMeasurePolicy = t.o_2.d(a0.c_2.h, false);
        p_2 composerImpl = (p_2) composer;
        int i2 = composerImpl.P_3;
        n0_2 currentCompositionLocalMap = composerImpl.m();
        r_2 materializedModifier = a0.a_2.c(composer, modifierFillMaxSize);
        y0.j_2.c.getClass();
        y0.h_2 constructor = y0.i_2.b;
        j0_2 compositionContext = composerImpl.a;
        // Full-size box layout node holding the icon
        composerImpl.a0();
        if (composerImpl.O_3) {
            composerImpl.l(constructor);
        } else {
            composerImpl.k0();
        }
        O.b_2.w(composer, y0.i_2.f, measurePolicyRememberBoxMeasurePolicy);
        O.b_2.w(composer, y0.i_2.e, currentCompositionLocalMap);
        y0.g_2 composeUiNodeSetter = y0.i_2.g;
        // The s call runs whenever O_3 is true; otherwise it runs only when Y2.k_2.a returns false
        // for L() and the boxed i2.
        if (composerImpl.O_3 || !Y2.k_2.a(composerImpl.L(), Integer.valueOf(i2))) {
            A2.d_2.s(i2, composerImpl, i2, composeUiNodeSetter);
        }
        // The materialized modifier is written after the setter block in both branches, so its
        // order relative to the other w calls stays the same whether or not l(constructor) ran.
        O.b_2.w(composer, y0.i_2.d, materializedModifier);
        // The icon is emitted after all setters and before p(true), sized through c_2.j with 42
        // and coloured with LL's faint extra colour.
        T0_2.a(q0.c_2.t(), null, c_2.j(modifier, 42), LL.INSTANCE.getExtra(composer, 6).getFaint_0d7_KjU(), composer, 432, 0);
        composerImpl.p(true);
    }
}
