/*
 * Supplies one shared scoped callback that shows a vector built under the name
 * Outlined.DeleteOutline, followed by the remove string, both given the theme's danger colour. The
 * vector is created only on a draw that finds a_2.i null, then stored there for reuse. The colour
 * is read from LL.INSTANCE.getExtra(composer, 6) separately for the icon call and the text call.
 */
package com.fenvoro.app.ui.order;

import L.T0_2;
import L.f4;

import Z1.a_2;

import a0.o_2;
import a0.r_2;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.theme.LL;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.e_2;

import t.j0_2;

final class RemoveIconLambda implements X2.f_2 {

   public static final RemoveIconLambda INSTANCE = new RemoveIconLambda();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((j0_2)scope, (O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(j0_2 textButtonScope, O.l_2 composer, int changed) {
      Y2.k_2.f(textButtonScope, "$this$TextButton");
      if((changed & 17) != 16 || !((O.p_2)composer).B()) {
         // Cached in the static a_2.i; unlike the edit vector, this path starts from
         // A2.d_2.r(6.0F, 19.0F) rather than a new U_2.
         e_2 icon = a_2.i;
         if(icon == null) {
            n0.d_2 builder = new n0.d_2("Outlined.DeleteOutline", false);
            int fillType = A_2.a;
            M_2 fill = new M_2(h0.q_2.b);
            U_2 path = A2.d_2.r(6.0F, 19.0F);
            path.m(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.p(8.0F);
            path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.r(18.0F, 7.0F);
            path.r(6.0F, 7.0F);
            path.C(12.0F);
            path.k();
            path.t(8.0F, 9.0F);
            path.p(8.0F);
            path.C(10.0F);
            path.r(8.0F, 19.0F);
            path.r(8.0F, 9.0F);
            path.k();
            path.t(15.5F, 4.0F);
            path.s(-1.0F, -1.0F);
            path.p(-5.0F);
            path.s(-1.0F, 1.0F);
            path.r(5.0F, 4.0F);
            path.C(2.0F);
            path.p(14.0F);
            path.r(19.0F, 4.0F);
            path.p(-3.5F);
            path.k();
            n0.d_2.a(builder, (ArrayList)path.e, fill);
            icon = builder.b();
            a_2.i = icon;
         }

         r_2 modifier = androidx.compose.foundation.layout.c_2.j(o_2.a, 16);
         LL theme = LL.INSTANCE;
         // The icon and the text both receive the danger colour where the other calls in this
         // package pass 0L, and the text call passes 131066 where the others pass 131070.
         T0_2.a(icon, null, modifier, theme.getExtra(composer, 6).getDanger_0d7_KjU(), composer, 432, 0);
         f4.b(A2.d_2.v(" ", q0.c_2.J(composer, AppResources.string.remove)), null, theme.getExtra(composer, 6).getDanger_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
