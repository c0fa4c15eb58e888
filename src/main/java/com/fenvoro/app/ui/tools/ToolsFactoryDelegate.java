package com.fenvoro.app.ui.tools;

public final class ToolsFactoryDelegate implements X2.a_2 {
    public final int kind;

    public ToolsFactoryDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Captures nothing. Any kind other than 0 to 4 returns the WhatsApp screen state.
        switch (kind) {
            case 0: return MarketplaceScreenKt.createFirstState();
            case 1: return MarketplaceScreenKt.createSecondState();
            case 2: return SmsScreenKt.createFirstState();
            case 3: return SmsScreenKt.createSecondState();
            case 4: return SmsScreenKt.createThirdState();
            default: return WhatsAppScreensKt.createState();
        }
    }
}
