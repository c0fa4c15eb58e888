/*
 * Dispatches a no-argument invoke to one of eight static navigation helpers and passes each one
 * the single captured D_2 value. The helper is chosen by the kind set at construction, and kind is
 * final, so one instance keeps calling the same helper.
 */
package com.fenvoro.app.ui.order;

import X2.a_2;

import u1.D_2;

/** No-argument callback that runs one of several navigation actions, selected by kind. */
public final class OrderCallbackAction implements a_2 {
    public final int kind;
    public final D_2 arg;

    /**
     * The captured value comes before the kind here, which is the reverse of the field order.
     */
    public OrderCallbackAction(D_2 navController, int kind) {
        this.kind = kind;
        this.arg = navController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 6 each have their own helper; any other value, such as 7 or -1, falls
        // through to the default and runs OrderScreenKt.onBackClick.
        switch (kind) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$3$2.onNavigate(this.arg);
            case 1:
                return CheckoutScreenKt$CheckoutScreen$3$4$1$3.onNavigate(this.arg);
            case 2:
                return OrderScreenKt$OrderScreen$2$4.navigateToCheckout(this.arg);
            case 3:
                return CheckoutScreenKt.navigateHome(this.arg);
            case 4:
                return CheckoutScreenKt.navigateToOrders(this.arg);
            case 5:
                return CheckoutScreenKt.navigateBack(this.arg);
            case 6:
                return CheckoutScreenKt.navigateToCart(this.arg);
            default:
                return OrderScreenKt.onBackClick(this.arg);
        }
    }
}
