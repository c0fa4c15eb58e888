package com.fenvoro.app.ui.tools;

import u1.D_2;

public final class ToolsScreenDelegate implements X2.a_2 {
    public final int kind;
    public final D_2 owner;

    public ToolsScreenDelegate(D_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each map to one screen. Any other value, including negatives, runs the chat
        // navigation.
        switch (kind) {
            case 0: return MarketplaceScreenKt.onNavigate(owner);
            case 1: return MilestonesScreenKt.onNavigate(owner);
            case 2: return SmsScreenKt.onNavigate(owner);
            case 3: return WhatsAppScreensKt.onScreenNavigate(owner);
            default: return WhatsAppScreensKt.onChatNavigate(owner);
        }
    }
}
