package com.fenvoro.app.ui.tools;

import O.b0_2;

public final class WhatsAppStringDelegate implements X2.a_2 {
    public final int kind;
    public final String text;
    public final b0_2 flow;

    public WhatsAppStringDelegate(String text, b0_2 flow, int kind) {
        this.kind = kind;
        this.text = text;
        this.flow = flow;
    }

    @Override
    public final Object invoke() {
        // Both branches pass flow first and text second. Kind 0 runs the screen click handler, and
        // any other value updates the marketplace text.
        switch (kind) {
            case 0: String text = this.text;
                return WhatsAppScreensKt$WhatsAppScreen$2$4.onClick(flow, text);
            default: String text2 = this.text;
                return MarketplaceScreenKt.updateText(flow, text2);
        }
    }
}
