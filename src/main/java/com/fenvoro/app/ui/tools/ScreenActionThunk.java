/*
 * Provides zero-argument click actions for the SMS, WhatsApp and marketplace screens, each bound
 * to one b0_2 state. A single class with one kind switch serves 22 targets, so building an action
 * needs only the state and a kind number.
 */
package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.a_2;

public final class ScreenActionThunk implements a_2 {

    /**
     * The listed cases cover 0 to 21; for example, 14 maps to SmsScreenKt.insertNamePlaceholder
     * and 15 maps to SmsScreenKt.dismissConfirmDialog.
     */
    public final int kind;

    /**
     * The only captured value, which every target receives as its sole argument.
     */
    public final b0_2 state;

    public ScreenActionThunk(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SmsScreenKt$SmsScreen$2$6.onClick(this.state);
            case 1:
                return WhatsAppScreensKt$BusinessTab$2$3.onClick(this.state);
            case 2:
                return WhatsAppScreensKt$ConnectCard$1.onFirstClick(this.state);
            case 3:
                return WhatsAppScreensKt$ConnectCard$1.onSecondClick(this.state);
            case 4:
                return WhatsAppScreensKt$ConnectCard$4.onClick(this.state);
            case 5:
                return WhatsAppScreensKt$ConversationsTab$3.onClick(this.state);
            case 6:
                return WhatsAppScreensKt$LanguagePicker$2.onClick(this.state);
            case 7:
                return WhatsAppScreensKt$PartnerTab$7.onClick(this.state);
            case 8:
                return WhatsAppScreensKt$PartnerTab$7$5.onFirstClick(this.state);
            case 9:
                return WhatsAppScreensKt$PartnerTab$7$5.onSecondClick(this.state);
            case 10:
                return MarketplaceScreenKt.selectedProductDialog(this.state);
            case 11:
                return MarketplaceScreenKt.onFirstClick(this.state);
            case 12:
                return MarketplaceScreenKt.downloadMessageBanner(this.state);
            case 13:
                return MarketplaceScreenKt.onSecondClick(this.state);
            case 14:
                return SmsScreenKt.insertNamePlaceholder(this.state);
            case 15:
                return SmsScreenKt.dismissConfirmDialog(this.state);
            case 16:
                return WhatsAppScreensKt.onFirstClick(this.state);
            case 17:
                return WhatsAppScreensKt.onSecondClick(this.state);
            case 18:
                return WhatsAppScreensKt.onThirdClick(this.state);
            case 19:
                return WhatsAppScreensKt.onFourthClick(this.state);
            case 20:
                return WhatsAppScreensKt.onFifthClick(this.state);
            // Kind 21 and every unlisted value, negatives included, end up at
            // WhatsAppScreensKt.onSixthClick.
            default:
                return WhatsAppScreensKt.onSixthClick(this.state);
        }
    }
}
