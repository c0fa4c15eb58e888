/*
 * Runs one of nine static helpers on a single captured b0_2 when invoked with no arguments, and
 * the final kind field fixes which helper runs. Kinds 3 and 4 show and hide the checkout confirm
 * dialog, and kind 7 and the default open and close the sheet.
 */
package com.fenvoro.app.ui.order;

import O.b0_2;

import X2.a_2;

/** No-argument callback that acts on a single state holder, selected by kind. */
public final class OrderCallbackThunk implements a_2 {
    public final int kind;
    public final b0_2 arg;

    /**
     * The state holder comes first and the kind second, which is the reverse of the field order.
     */
    public OrderCallbackThunk(b0_2 mutableState, int kind) {
        this.kind = kind;
        this.arg = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 7 are matched one by one; 8 and any other unlisted value, negatives
        // included, reach closeSheet.
        switch (kind) {
            case 0:
                return CheckoutScreenKt$CheckoutScreen$6.onDismiss(this.arg);
            case 1:
                return OrderScreenKt$OrderScreen$2$1$3.clearQuery(this.arg);
            case 2:
                return OrderScreenKt$SelectField$2.closeDropdown(this.arg);
            case 3:
                return CheckoutScreenKt.showConfirmDialog(this.arg);
            case 4:
                return CheckoutScreenKt.hideConfirmDialog(this.arg);
            case 5:
                return CheckoutScreenKt.hideErrorDialog(this.arg);
            case 6:
                return CheckoutScreenKt.hideSuccessDialog(this.arg);
            case 7:
                return OrderScreenKt.openSheet(this.arg);
            default:
                return OrderScreenKt.closeSheet(this.arg);
        }
    }
}
