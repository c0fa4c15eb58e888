/*
 * Draws the empty-orders card body as a row with an icon and a column of two texts. The title uses
 * one typography style. The body uses another and is tinted with the theme's muted colour. The
 * three-argument invoke unboxes its arguments and delegates to the typed invoke. That method opens
 * the row, draws the icon, opens a weighted column, draws both texts, then calls p(true) twice.
 * One shared INSTANCE is used for every call.
 */
package com.fenvoro.app.ui.home;

import C.j0_2;

import J0.M_2;

import K2.q_2;

import L.T0_2;
import L.b0_2;
import L.d0_2;
import L.f4;
import L.k4;
import L.l4;

import O.Y0_2;
import O.l_2;
import O.n0_2;
import O.p_2;

import Y2.k_2;

import a0.c_2;
import a0.i_2;
import a0.o_2;
import a0.r_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.theme.LL;

import n0.e_2;

import t.h0_2;
import t.i0_2;
import t.j_2;
import t.s_2;
import t.t_2;

/**
 * Card content shown while there are no orders yet: an icon next to a title
 * and a muted explanation.
 */
final class NoOrdersCard implements X2.f_2 {
    public static final NoOrdersCard INSTANCE = new NoOrdersCard();

    public NoOrdersCard() {
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Returns q_2.a whatever the drawing did.
        invoke((t_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return q_2.a;
    }

    public final void invoke(t_2 cardScope, l_2 composer, int i) {
        k_2.f(cardScope, "$this$AppCard");
        // i & 17 keeps bits 0 and 4, and the early exit is considered only when bit 4 is set and
        // bit 0 is clear. For i = 16 the masked value is 16, so B() is checked, and if it is true
        // R() runs and nothing is drawn. For i = 17 or i = 1 the masked value is 17 or 1, and
        // drawing always goes ahead.
        if ((i & 17) == 16) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Inlined row layout: icon, then a weighted column with the texts.
        i_2 verticalAlignment = c_2.n;
        t.g_2 arrangement = j_2.g(12);
        o_2 modifierCompanion = o_2.a;
        // Builds the row policy from a spacing of 12 and the chosen vertical alignment, passing 54
        // as its final argument.
        i0_2 rowPolicy = h0_2.a(arrangement, verticalAlignment, composer, 54);
        p_2 impl = (p_2) composer;
        // The key hash and local map are read before a0() runs, then written onto the row by the
        // setters that follow. The column repeats this sequence with its own values.
        int keyHash = impl.P_3;
        n0_2 localMap = impl.m();
        r_2 composedModifier = a0.a_2.c(composer, modifierCompanion);
        y0.j_2.c.getClass();
        y0.h_2 constructor = y0.i_2.b;
        j0_2 applier = impl.a;
        impl.a0();
        // O_3 picks between l(constructor) and k0(). Both paths continue into the same setter
        // writes for policy, local map, key hash and modifier.
        if (impl.O_3) {
            impl.l(constructor);
        } else {
            impl.k0();
        }
        y0.g_2 setMeasurePolicy = y0.i_2.f;
        O.b_2.w(composer, setMeasurePolicy, rowPolicy);
        y0.g_2 setLocalMap = y0.i_2.e;
        O.b_2.w(composer, setLocalMap, localMap);
        y0.g_2 setCompositeKeyHash = y0.i_2.g;
        // The key hash is written only when O_3 is true or L() differs from it, so an unchanged
        // hash skips the call.
        if (impl.O_3 || !k_2.a(impl.L(), keyHash)) {
            A2.d_2.s(keyHash, impl, keyHash, setCompositeKeyHash);
        }
        y0.g_2 setModifier = y0.i_2.d;
        O.b_2.w(composer, setModifier, composedModifier);
        e_2 icon = q0.c_2.x();
        Y0_2 colorsLocal = d0_2.a;
        p_2 impl2 = (p_2) composer;
        // The icon tint is field a of the colour value read through colorsLocal, and 48 and 4 are
        // passed as they are.
        T0_2.a(icon, null, null, ((b0_2) impl2.k(colorsLocal)).a, composer, 48, 4);
        // Guards the weight given to LayoutWeightElement below. A weight of zero or less would
        // reach u.a_2.a with this message.
        if (!(1.0f > 0.0d)) {
            u.a_2.a("invalid weight; must be greater than zero");
        }
        // Weight 1 with fill set to true gives the column the row width left after the icon.
        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
        // Reuses constructor and the four setters from the row, because the column goes through
        // the same write sequence.
        s_2 columnPolicy = t.r_2.a(j_2.c, c_2.p, composer, 0);
        int columnKeyHash = impl.P_3;
        n0_2 columnLocalMap = impl.m();
        r_2 columnModifier = a0.a_2.c(composer, layoutWeightElement);
        impl.a0();
        if (impl.O_3) {
            impl.l(constructor);
        } else {
            impl.k0();
        }
        O.b_2.w(composer, setMeasurePolicy, columnPolicy);
        O.b_2.w(composer, setLocalMap, columnLocalMap);
        if (impl.O_3 || !k_2.a(impl.L(), columnKeyHash)) {
            A2.d_2.s(columnKeyHash, impl, columnKeyHash, setCompositeKeyHash);
        }
        O.b_2.w(composer, setModifier, columnModifier);
        String stringResource = q0.c_2.J(composer, AppResources.string.no_orders_yet);
        Y0_2 typographyLocal = l4.a;
        // The title takes field i of the typography value, and the body below takes field l from
        // the same lookup.
        M_2 titleStyle = ((k4) impl2.k(typographyLocal)).i;
        f4.b(stringResource, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65534);
        String stringResource2 = q0.c_2.J(composer, AppResources.string.no_orders_yet_body);
        M_2 bodyStyle = ((k4) impl2.k(typographyLocal)).l;
        // getExtra is called with 6, and only its muted colour is used, replacing the 0L colour
        // the title passes.
        long mutedExtra = LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU();
        // The final mask is 65530 instead of the title's 65534, a difference of only bit 2 (value
        // 4).
        f4.b(stringResource2, null, mutedExtra, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
        // One p(true) per a0() above, the column first and then the row.
        impl.p(true);
        impl.p(true);
    }
}
