/*
 * Emits the upload-file icon at size 18 with no accompanying text. The vector is built from path
 * data only when the static field k2.b_2.p is null, saved to that field and reused later; none of
 * this runs when the mask check leads to R().
 */
package com.fenvoro.app.ui.tools;

import L.T0_2;

import O.l_2;
import O.p_2;

import androidx.compose.foundation.layout.c_2;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.d_2;

/* compiled from: SmsScreen.kt */
final class SmsUploadFileIcon implements X2.e_2 {
    public static final SmsUploadFileIcon INSTANCE = new SmsUploadFileIcon();

    public SmsUploadFileIcon() {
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
            // "Outlined.UploadFile" icon, built on first use and cached
            imageVector = k2.b_2.p;
            // A non-null k2.b_2.p skips the build, so the stored vector is drawn as it is.
            if (imageVector == null) {
                d_2 builder = new d_2("Outlined.UploadFile", false);
                int fillType = A_2.a;
                M_2 fill = new M_2(h0.q_2.b);
                // Three groups of calls each end in k(), starting at t(14, 2), t(18, 20) and t(8,
                // 15.01).
                U_2 path = new U_2(6);
                path.t(14.0F, 2.0F);
                path.o(6.0F);
                path.l(4.9F, 2.0F, 4.01F, 2.9F, 4.01F, 4.0F);
                path.r(4.0F, 20.0F);
                path.m(0.0F, 1.1F, 0.89F, 2.0F, 1.99F, 2.0F);
                path.o(18.0F);
                path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.B(8.0F);
                path.r(14.0F, 2.0F);
                path.k();
                path.t(18.0F, 20.0F);
                path.o(6.0F);
                path.B(4.0F);
                path.p(7.0F);
                path.C(5.0F);
                path.p(5.0F);
                path.B(20.0F);
                path.k();
                path.t(8.0F, 15.01F);
                path.s(1.41F, 1.41F);
                path.r(11.0F, 14.84F);
                path.B(19.0F);
                path.p(2.0F);
                path.C(-4.16F);
                path.s(1.59F, 1.59F);
                path.r(16.0F, 15.01F);
                path.r(12.01F, 11.0F);
                path.r(8.0F, 15.01F);
                path.k();
                // The builder receives path.e cast to ArrayList plus the fill, and b() yields the
                // vector saved to k2.b_2.p before it is drawn.
                d_2.a(builder, (ArrayList) path.e, fill);
                imageVector = builder.b();
                k2.b_2.p = imageVector;
            }
            T0_2.a(imageVector, null, c_2.j(a0.o_2.a, 18), 0L, composer, 432, 8);
        }
    }
}
