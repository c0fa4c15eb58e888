/*
 * Supplies one shared two-argument callback that passes the confirm_order string to f4.b; unlike
 * the text callbacks taking a j0_2 scope, it has no scope parameter.
 */
package com.fenvoro.app.ui.order;

import L.f4;

import X2.e_2;

import com.fenvoro.app.AppResources;

final class ConfirmOrderTextLambda implements e_2 {

   public static final ConfirmOrderTextLambda INSTANCE = new ConfirmOrderTextLambda();

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(O.l_2 composer, int changed) {
      // changed = 2 yields 2 & 3 = 2, so the text is left out only if B() is also true.
      if((changed & 3) != 2 || !((O.p_2)composer).B()) {
         f4.b(q0.c_2.J(composer, AppResources.string.confirm_order), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
