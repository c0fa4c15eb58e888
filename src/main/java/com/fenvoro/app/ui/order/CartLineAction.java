/*
 * Forwards an Integer index and a CartLine to cartLineKey and returns its result.
 */
package com.fenvoro.app.ui.order;

import X2.e_2;

public final class CartLineAction implements e_2 {

   @Override
   public final Object invoke(Object index, Object line) {
      return CheckoutScreenKt.cartLineKey((Integer)index, (CartLine)line);
   }
}
