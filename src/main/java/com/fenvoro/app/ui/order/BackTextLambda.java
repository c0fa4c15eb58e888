/*
 * Supplies one shared three-argument callback that takes a j0_2 scope and passes the back string
 * to f4.b, with zeros and nulls for most of the other arguments.
 */
package com.fenvoro.app.ui.order;

import L.f4;

import com.fenvoro.app.AppResources;

import t.j0_2;

final class BackTextLambda implements X2.f_2 {

   public static final BackTextLambda INSTANCE = new BackTextLambda();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((j0_2)scope, (O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(j0_2 textButtonScope, O.l_2 composer, int changed) {
      Y2.k_2.f(textButtonScope, "$this$TextButton");
      // This test masks with 17 and compares with 16: changed = 16 gives 16 & 17 = 16, so B()
      // decides, while changed = 17 gives 17 and always draws.
      if((changed & 17) != 16 || !((O.p_2)composer).B()) {
         f4.b(q0.c_2.J(composer, AppResources.string.back), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
