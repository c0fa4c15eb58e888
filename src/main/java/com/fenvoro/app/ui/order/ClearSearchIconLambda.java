/*
 * Supplies one shared callback that passes q0.c_2.q() and the clear_search string to T0_2.a.
 */
package com.fenvoro.app.ui.order;

import L.T0_2;

import X2.e_2;

import com.fenvoro.app.AppResources;

final class ClearSearchIconLambda implements e_2 {

   public static final ClearSearchIconLambda INSTANCE = new ClearSearchIconLambda();

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(O.l_2 composer, int changed) {
      // A changed value whose low two bits are not 2, such as 1 or 3, draws without calling B();
      // for 2, a true B() leads to R() instead.
      if((changed & 3) != 2 || !((O.p_2)composer).B()) {
         T0_2.a(q0.c_2.q(), q0.c_2.J(composer, AppResources.string.clear_search), null, 0L, composer, 0, 12);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
