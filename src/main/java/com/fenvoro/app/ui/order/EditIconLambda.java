/*
 * Supplies one shared scoped callback that shows a vector built under the name Outlined.Edit,
 * followed by the edit string. The vector is built from a chain of U_2 path calls on the first
 * draw and stored in the static field q0.c_2.i, so later draws reuse that object. Each draw passes
 * the vector to T0_2.a with a modifier from c_2.j(o_2.a, 16), then passes the text to f4.b.
 */
package com.fenvoro.app.ui.order;

import L.T0_2;
import L.f4;

import a0.o_2;

import com.fenvoro.app.AppResources;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.e_2;

import t.j0_2;

final class EditIconLambda implements X2.f_2 {

   public static final EditIconLambda INSTANCE = new EditIconLambda();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((j0_2)scope, (O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(j0_2 textButtonScope, O.l_2 composer, int changed) {
      Y2.k_2.f(textButtonScope, "$this$TextButton");
      if((changed & 17) != 16 || !((O.p_2)composer).B()) {
         // The vector is built here only while q0.c_2.i is null; once it is stored, later draws
         // skip this whole block and reuse it.
         e_2 icon = q0.c_2.i;
         if(icon == null) {
            n0.d_2 builder = new n0.d_2("Outlined.Edit", false);
            int fillType = A_2.a;
            M_2 fill = new M_2(h0.q_2.b);
            U_2 path = new U_2(6);
            path.t(14.06F, 9.02F);
            path.s(0.92F, 0.92F);
            path.r(5.92F, 19.0F);
            path.r(5.0F, 19.0F);
            path.C(-0.92F);
            path.s(9.06F, -9.06F);
            path.t(17.66F, 3.0F);
            path.m(-0.25F, 0.0F, -0.51F, 0.1F, -0.7F, 0.29F);
            path.s(-1.83F, 1.83F);
            path.s(3.75F, 3.75F);
            path.s(1.83F, -1.83F);
            path.m(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
            path.s(-2.34F, -2.34F);
            path.m(-0.2F, -0.2F, -0.45F, -0.29F, -0.71F, -0.29F);
            path.k();
            path.t(14.06F, 6.19F);
            path.r(3.0F, 17.25F);
            path.r(3.0F, 21.0F);
            path.p(3.75F);
            path.r(17.81F, 9.94F);
            path.s(-3.75F, -3.75F);
            path.k();
            // The path's command list path.e and the fill M_2(h0.q_2.b) are added to the builder
            // before b() produces the vector that gets cached.
            n0.d_2.a(builder, (ArrayList)path.e, fill);
            icon = builder.b();
            q0.c_2.i = icon;
         }

         T0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(o_2.a, 16), 0L, composer, 432, 8);
         // The text passed to f4.b is the result of A2.d_2.v, given a single space and the edit
         // string.
         f4.b(A2.d_2.v(" ", q0.c_2.J(composer, AppResources.string.edit)), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
