/*
 * A single-argument callback that forwards its argument, cast by kind, with the captured target to
 * a profile or support handler. Kinds 0 to 4 treat target as a b0_2 and take a String argument,
 * except kind 1, which takes a Boolean. Any other kind treats target as a Ticket and the argument
 * as a q_2.
 */
package com.fenvoro.app.ui.profile;

import O.b0_2;

import X2.c_2;

import com.fenvoro.app.data.Ticket;

import v.q_2;

public final class ProfileFlagAction implements c_2 {
    public final int kind;
    public final Object target;

    public ProfileFlagAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$5.onNameChanged((b0_2) target, (String) obj);
            case 1:
                return ProfileKt.onSmsOptInChanged((b0_2) target, ((Boolean) obj).booleanValue());
            case 2:
                return ProfileKt.onConfirmTextChanged((b0_2) target, (String) obj);
            case 3:
                return SupportKt.onReplyChanged((b0_2) target, (String) obj);
            case 4:
                return SupportKt.onDigitsChanged((b0_2) target, (String) obj);
            default:
                return SupportKt.buildTicketItems((Ticket) target, (q_2) obj);
        }
    }
}
