/*
 * Emits an icon and the open string as the content of a text button. The icon vector is built from
 * path data on the first call that finds q0.c_2.m null, stored back into that static field, and
 * reused afterwards; both the icon and the text sit behind the same mask check.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;
import L.f4;

import O.l_2;
import O.p_2;

import com.fenvoro.app.R;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.d_2;

import q0.c_2;

import t.j0_2;

/* compiled from: MarketplaceScreen.kt */
final class MarketplaceOpenButtonContent implements X2.f_2 {
    public static final MarketplaceOpenButtonContent INSTANCE = new MarketplaceOpenButtonContent();

    public MarketplaceOpenButtonContent() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return K2.q_2.a;
    }

    public final void invoke(j0_2 TextButton, l_2 composer, int i) {
        Y2.k_2.f(TextButton, "$this$TextButton");
        if ((i & 17) == 16 && ((p_2) composer).B()) {
            ((p_2) composer).R();
            return;
        }
        // "Outlined.OpenInNew" icon, built on first use and cached
        n0.e_2 icon = c_2.m;
        // A non-null c_2.m skips the whole build, so whatever vector that field already holds is
        // drawn.
        if (icon == null) {
            d_2 builder = new d_2("Outlined.OpenInNew", false);
            int fillType = A_2.a;
            M_2 fill = new M_2(h0.q_2.b);
            // The path is built as two groups of calls, each ending in k(), the first starting at
            // t(19, 19) and the second at t(14, 3).
            U_2 path = new U_2(6);
            path.t(19.0F, 19.0F);
            path.o(5.0F);
            path.B(5.0F);
            path.p(7.0F);
            path.B(3.0F);
            path.o(5.0F);
            path.m(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.C(14.0F);
            path.m(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.p(14.0F);
            path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.C(-7.0F);
            path.p(-2.0F);
            path.C(7.0F);
            path.k();
            path.t(14.0F, 3.0F);
            path.C(2.0F);
            path.p(3.59F);
            path.s(-9.83F, 9.83F);
            path.s(1.41F, 1.41F);
            path.r(19.0F, 6.41F);
            path.B(10.0F);
            path.p(2.0F);
            path.B(3.0F);
            path.p(-7.0F);
            path.k();
            // path.e is cast to ArrayList before it is handed to d_2.a with the fill, so a
            // different list type there would throw ClassCastException.
            d_2.a(builder, (ArrayList) path.e, fill);
            icon = builder.b();
            c_2.m = icon;
        }
        // The icon is drawn at size 18 before the text, which A2.d_2.v builds from a single space
        // and the open string.
        T0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(a0.o_2.a, 18), 0L, composer, 432, 8);
        f4.b(A2.d_2.v(" ", c_2.J(composer, R.string.open)), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
