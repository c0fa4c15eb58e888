/*
 * Serves as one shared one-argument callback for the text fields and switches of the marketplace,
 * SMS and WhatsApp screens. Each instance fixes a kind when it is built, and invoke routes every
 * call through one switch on that kind. The kind also fixes the expected argument type: kind 14,
 * kind 19 and any unmatched kind cast the value to Boolean, and all others cast it to String.
 */
package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.c_2;

// Forwards a single callback argument, together with one captured state,
// to the screen handler selected by kind.
public final class ActionDispatcher implements c_2 {

    /**
     * Chosen once by the caller and never changed, it decides both the target handler and the cast
     * applied to the argument; for example, kind 2 sends the text to
     * SmsScreenKt$SmsScreen$2$3$1.onInputChange.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever handler the kind selects; the dispatcher
     * itself never reads it.
     */
    public final b0_2 state;

    public ActionDispatcher(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // A wrong cast throws ClassCastException, so each kind must be paired with the value type
        // its case expects; a null value passes any of these casts.
        switch (this.kind) {
            case 0:
                return MarketplaceScreenKt$BuySheet$2$6.onFirstInputChange(this.state, (String)value);
            case 1:
                return MarketplaceScreenKt$BuySheet$2$6.onSecondInputChange(this.state, (String)value);
            case 2:
                return SmsScreenKt$SmsScreen$2$3$1.onInputChange(this.state, (String)value);
            case 3:
                return WhatsAppScreensKt$ConnectCard$1.onFirstInputChange(this.state, (String)value);
            case 4:
                return WhatsAppScreensKt$ConnectCard$1.onSecondInputChange(this.state, (String)value);
            case 5:
                return WhatsAppScreensKt$ConnectCard$1.onThirdInputChange(this.state, (String)value);
            case 6:
                return WhatsAppScreensKt$ConnectCard$1.onFourthInputChange(this.state, (String)value);
            case 7:
                return WhatsAppScreensKt$ConnectCard$1.onFifthInputChange(this.state, (String)value);
            case 8:
                return WhatsAppScreensKt$PartnerTab$1.onFirstInputChange(this.state, (String)value);
            case 9:
                return WhatsAppScreensKt$PartnerTab$1.onSecondInputChange(this.state, (String)value);
            case 10:
                return WhatsAppScreensKt$PartnerTab$7$5.onFirstInputChange(this.state, (String)value);
            case 11:
                return WhatsAppScreensKt$PartnerTab$7$5.onSecondInputChange(this.state, (String)value);
            case 12:
                return WhatsAppScreensKt$PayPlanDialog$5.onInputChange(this.state, (String)value);
            case 13:
                return WhatsAppScreensKt$TrainingTab$3.onInputChange(this.state, (String)value);
            case 14:
                // One of the two cases that cast to Boolean, carrying a checked state rather than
                // text.
                return WhatsAppScreensKt$TrainingTab$3.onCheckedChange(this.state, (Boolean)value);
            case 15:
                return WhatsAppScreensKt$TrainingTab$3$18.onInputChange(this.state, (String)value);
            case 16:
                return MarketplaceScreenKt.setBuying(this.state, (String)value);
            case 17:
                return SmsScreenKt.setParamsBody(this.state, (String)value);
            case 18:
                return WhatsAppScreensKt.onInputChange(this.state, (String)value);
            // Kind 19 and any value outside 0 to 18, negatives included, reach this branch, which
            // needs a Boolean argument.
            case 19:
            default:
                return WhatsAppScreensKt.onCheckedChange(this.state, (Boolean)value);
        }
    }
}
