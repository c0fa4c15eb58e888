/*
 * Supplies one shared callback that passes a_2.n() and the all_categories string, read through
 * q0.c_2.J, to T0_2.a each time it draws.
 */
package com.fenvoro.app.ui.order;

import L.T0_2;

import X2.e_2;

import Z1.a_2;

import com.fenvoro.app.AppResources;

final class AllCategoriesIconLambda implements e_2 {

   public static final AllCategoriesIconLambda INSTANCE = new AllCategoriesIconLambda();

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(O.l_2 composer, int changed) {
      // Drawing is skipped only if changed & 3 is 2 (for example changed = 6) and B() is true, in
      // which case R() runs instead; changed = 0 always draws.
      if((changed & 3) != 2 || !((O.p_2)composer).B()) {
         T0_2.a(a_2.n(), q0.c_2.J(composer, AppResources.string.all_categories), null, 0L, composer, 0, 12);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
