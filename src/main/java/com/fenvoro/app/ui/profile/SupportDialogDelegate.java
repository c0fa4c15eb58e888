package com.fenvoro.app.ui.profile;

import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

import u1.D_2;

import O.l_2;

/**
 * Kind 0 renders ticket content and every other value renders chat content. Both get the same key
 * and index unchanged.
 */
public final class SupportDialogDelegate implements X2.e_2 {
    public final int kind;
    public final D_2 owner;
    public final long key;
    public final int index;

    public SupportDialogDelegate(D_2 owner, long key, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                final l_2 composer = (l_2) first;
                // second must be a non-null Integer, or unboxing throws.
                int changed = (Integer) second;
                return SupportKt.ticketContent(owner, key, index, composer, changed);
            default:
                final l_2 composer2 = (l_2) first;
                int changed2 = (Integer) second;
                return WhatsAppScreensKt.chatContent(owner, key, index, composer2, changed2);
        }
    }
}
