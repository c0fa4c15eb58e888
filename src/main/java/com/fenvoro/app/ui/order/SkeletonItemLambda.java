/*
 * Supplies one shared four-argument callback, taking a v.c_2 scope and an item index, that draws
 * ComponentsKt.Skeleton with a modifier from c_2.e(c_2.a, 92) and the shape e_2.a(22).
 */
package com.fenvoro.app.ui.order;

import B.e_2;

import X2.g_2;

import a0.r_2;

import com.fenvoro.app.ui.components.ComponentsKt;

final class SkeletonItemLambda implements g_2 {

   public static final SkeletonItemLambda INSTANCE = new SkeletonItemLambda();

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((v.c_2)scope, ((Number)index).intValue(), (O.l_2)composer, ((Number)changed).intValue());
      return K2.q_2.a;
   }

   public final void invoke(v.c_2 itemsScope, int index, O.l_2 composer, int changed) {
      Y2.k_2.f(itemsScope, "$this$items");
      // Here the mask is 129 and the target is 128: changed = 128 leaves the choice to B(), while
      // changed = 0 or 129 always draws.
      if((changed & 129) != 128 || !((O.p_2)composer).B()) {
         r_2 modifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a, 92);
         e_2 shape = e_2.a(22);
         ComponentsKt.Skeleton(modifier, shape, composer, 6, 0);
      } else {
         ((O.p_2)composer).R();
      }

   }
}
