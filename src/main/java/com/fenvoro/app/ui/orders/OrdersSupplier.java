/*
 * Wraps one D_2 in a no-argument callback, and kind picks the call. Kind 0 switches to the order
 * tab, kind 1 navigates back, and any other value opens the inbox.
 */
package com.fenvoro.app.ui.orders;

import X2.a_2;

import u1.D_2;

public final class OrdersSupplier implements a_2 {
    public final int kind;
    public final D_2 data;

    public OrdersSupplier(D_2 navhandle, int kind) {
        this.kind = kind;
        this.data = navhandle;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        D_2 nav = this.data;
        switch (kind) {
            case 0:
                return OrdersScreenKt$OrdersScreen$3$4$2.switchToOrderTab(nav);
            case 1:
                return OrderDetailScreenKt.navigateBack(nav);
            default:
                return OrdersScreenKt.openInbox(nav);
        }
    }
}
