/*
 * Emits the contacts icon at size 18 with no text. The vector is built once from path data when
 * the static field D_2.e is null, stored back there, and read from the field on every later call;
 * the whole build sits inside the else branch, so a call that takes the R() path neither builds
 * nor draws.
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;

import L2.D_2;

import O.l_2;
import O.p_2;

import androidx.compose.foundation.layout.c_2;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.d_2;

/* compiled from: SmsScreen.kt */
final class SmsContactsIcon implements X2.e_2 {
    public static final SmsContactsIcon INSTANCE = new SmsContactsIcon();

    public SmsContactsIcon() {
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((l_2) obj, ((Number) obj2).intValue());
        return K2.q_2.a;
    }

    public final void invoke(l_2 composer, int i) {
        n0.e_2 imageVector;
        if ((i & 3) == 2 && ((p_2) composer).B()) {
            ((p_2) composer).R();
        } else {
            // "Outlined.Contacts" icon, built on first use and cached
            imageVector = D_2.e;
            // A non-null D_2.e skips the build entirely, so a vector already placed there is drawn
            // unchanged.
            if (imageVector == null) {
                d_2 builder = new d_2("Outlined.Contacts", false);
                int fillType = A_2.a;
                M_2 fill = new M_2(h0.q_2.b);
                // The path holds eight groups of calls, each closed with k(): the first starts at
                // t(20, 4), and the later ones start at t(20, 18), t(4, 0), t(4, 22), t(12, 12),
                // t(12, 8.5), t(17, 15.99) and t(8.81, 15.5).
                U_2 path = new U_2(6);
                path.t(20.0F, 4.0F);
                path.r(4.0F, 4.0F);
                path.m(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.C(12.0F);
                path.m(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.p(16.0F);
                path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.r(22.0F, 6.0F);
                path.m(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.k();
                path.t(20.0F, 18.0F);
                path.r(4.0F, 18.0F);
                path.r(4.0F, 6.0F);
                path.p(16.0F);
                path.C(12.0F);
                path.k();
                path.t(4.0F, 0.0F);
                path.p(16.0F);
                path.C(2.0F);
                path.r(4.0F, 2.0F);
                path.k();
                path.t(4.0F, 22.0F);
                path.p(16.0F);
                path.C(2.0F);
                path.r(4.0F, 24.0F);
                path.k();
                path.t(12.0F, 12.0F);
                path.m(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
                path.w(13.38F, 7.0F, 12.0F, 7.0F);
                path.w(9.5F, 8.12F, 9.5F, 9.5F);
                path.w(10.62F, 12.0F, 12.0F, 12.0F);
                path.k();
                path.t(12.0F, 8.5F);
                path.m(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                path.x(-0.45F, 1.0F, -1.0F, 1.0F);
                path.x(-1.0F, -0.45F, -1.0F, -1.0F);
                path.x(0.45F, -1.0F, 1.0F, -1.0F);
                path.k();
                path.t(17.0F, 15.99F);
                path.l(17.0F, 13.9F, 13.69F, 13.0F, 12.0F, 13.0F);
                path.x(-5.0F, 0.9F, -5.0F, 2.99F);
                path.r(7.0F, 17.0F);
                path.p(10.0F);
                path.C(-1.01F);
                path.k();
                path.t(8.81F, 15.5F);
                path.m(0.61F, -0.52F, 2.03F, -1.0F, 3.19F, -1.0F);
                path.m(1.17F, 0.0F, 2.59F, 0.48F, 3.2F, 1.0F);
                path.r(8.81F, 15.5F);
                path.k();
                // path.e is cast to ArrayList and added to the builder with the fill before b()
                // produces the vector, so the field is written only after the build finishes.
                d_2.a(builder, (ArrayList) path.e, fill);
                imageVector = builder.b();
                D_2.e = imageVector;
            }
            // Unlike SmsRemoveIcon, the second argument is null and the size 18 is passed with
            // flags 432 and 8.
            T0_2.a(imageVector, null, c_2.j(a0.o_2.a, 18), 0L, composer, 432, 8);
        }
    }
}
