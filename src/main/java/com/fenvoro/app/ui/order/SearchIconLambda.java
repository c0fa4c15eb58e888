/*
 * Supplies one shared callback that passes q0.c_2.w() to T0_2.a with a null second argument and 48
 * as its flag.
 */
package com.fenvoro.app.ui.order;

import L.T0_2;

import X2.e_2;

final class SearchIconLambda implements e_2 {

   public static final SearchIconLambda INSTANCE = new SearchIconLambda();

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(O.l_2 composer, int changed) {
      // The draw is skipped only when changed & 3 is 2 and B() returns true.
      if((changed & 3) != 2 || !((O.p_2)composer).B()) {
         T0_2.a(q0.c_2.w(), null, null, 0L, composer, 48, 12);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
