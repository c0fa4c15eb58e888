package com.fenvoro.app.ui.profile;

import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

import u1.D_2;

import O.l_2;

/**
 * Two-argument callback. first must be an l_2 and second an Integer, or the casts throw.
 */
public final class SupportTwoArgDelegate implements X2.e_2 {
    public final int kind;
    public final D_2 owner;
    public final String text;
    public final int index;

    public SupportTwoArgDelegate(D_2 owner, String text, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        final int kind = this.kind;
        final l_2 composer = (l_2) first;
        // A null second throws NullPointerException on unboxing.
        final int changed = (Integer) second;
        switch (kind) {
            case 0:
                return SupportKt.supportTextRow(owner, text, index, composer, changed);
            case 1:
                return WhatsAppScreensKt.chatTextRow(owner, text, index, composer, changed);
            // Any kind other than 0 or 1 renders the title row with the same text and index.
            default:
                String text = this.text;
                int index = this.index;
                return WhatsAppScreensKt.chatTitleRow(owner, text, index, composer, changed);
        }
    }
}
