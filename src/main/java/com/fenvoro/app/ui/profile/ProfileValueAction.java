/*
 * A no-argument callback over two values. Kind 0 shares a Referral through a Context, and kind 1
 * copies a String through an I0_2. Any other kind passes first, as a String, to setStringState for
 * the b0_2 in second.
 */
package com.fenvoro.app.ui.profile;

import O.b0_2;

import android.content.Context;

import com.fenvoro.app.data.Referral;

import z0.I0_2;

import X2.a_2;

public final class ProfileValueAction implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProfileValueAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return ProfileKt.shareReferral((Context) first, (Referral) second);
            case 1:
                return ProfileKt.copyToClipboard((I0_2) first, (String) second);
            default:
                // The order is reversed here: second is the target cell and first is the value.
                return SupportKt.setStringState((b0_2) second, (String) first);
        }
    }
}
