package com.fenvoro.app.ui.tools;

import M2.c_2;

import O.b0_2;

import com.fenvoro.app.data.PaymentMethod;

import org.json.JSONObject;

import u1.D_2;

import z0.I0_2;

/**
 * first and second must have the runtime types the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
public final class ToolsPairDelegate implements X2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ToolsPairDelegate(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return MarketplaceScreenKt$BuySheet$2$6.selectPaymentMethod((PaymentMethod) first, (b0_2) second);
            case 1: return MarketplaceScreenKt$FilesDialog$3.openFile((I0_2) first, (ProductFile) second);
            case 2: return PaymentWaitKt$PaymentWaitDialog$2.openUri((I0_2) first, (String) second);
            case 3: return SmsScreenKt$SmsScreen$2$3$6.removeRecipient((Y.s_2) first, (Recipient) second);
            case 4: return WhatsAppScreensKt$ConversationsTab$4$1$1.openConversation((D_2) first, (JSONObject) second);
            // Kinds 5 and 6 differ in the type of first: M2.c_2 versus X2.c_2, which share a
            // simple name.
            case 5: return WhatsAppScreensKt.applyText((c_2) first, (String) second);
            default: return WhatsAppScreensKt.forwardText((X2.c_2) first, (String) second);
        }
    }
}
