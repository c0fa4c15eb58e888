/*
 * Emits the content of a text button as an icon followed by text: the icon from a.a_2.p() at size
 * 18, then the market_files string passed to A2.d_2.v together with a single space.
 */
package com.fenvoro.app.ui.tools;

import A2.d_2;

import L.T0_2;
import L.f4;

import O.l_2;
import O.p_2;

import androidx.compose.foundation.layout.c_2;

import com.fenvoro.app.R;

import t.j0_2;

/* compiled from: MarketplaceScreen.kt */
final class MarketplaceMarketFilesButtonLabel implements X2.f_2 {
    public static final MarketplaceMarketFilesButtonLabel INSTANCE = new MarketplaceMarketFilesButtonLabel();

    public MarketplaceMarketFilesButtonLabel() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return K2.q_2.a;
    }

    public final void invoke(j0_2 TextButton, l_2 composer, int i) {
        Y2.k_2.f(TextButton, "$this$TextButton");
        // Once the mask check passes and B() is true, the early return skips both the icon and the
        // text, so neither can appear without the other.
        if ((i & 17) == 16 && ((p_2) composer).B()) {
            ((p_2) composer).R();
            return;
        }
        T0_2.a(a.a_2.p(), null, c_2.j(a0.o_2.a, 18), 0L, composer, 432, 8);
        f4.b(d_2.v(" ", q0.c_2.J(composer, R.string.market_files)), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
