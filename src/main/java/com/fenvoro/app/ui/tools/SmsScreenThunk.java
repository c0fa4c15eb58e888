/*
 * Binds a b0_2 state and a Y.s_2 source to one of two SMS recipient actions, adding typed numbers
 * or clearing the recipients, and returns that action's result.
 */
package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.a_2;

import Y.s_2;

public final class SmsScreenThunk implements a_2 {

    public final int kind;

    public final b0_2 state;

    public final s_2 source;

    /**
     * The order of the two arguments alone picks the kind: state first gives kind 0, which adds
     * typed numbers.
     */
    public SmsScreenThunk(b0_2 state, s_2 source) {
        this.kind = 0;
        this.state = state;
        this.source = source;
    }

    /**
     * Source first gives kind 1, which clears the recipients.
     */
    public SmsScreenThunk(s_2 source, b0_2 state) {
        this.kind = 1;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                s_2 list = this.source;
                result = SmsScreenKt.addTypedNumbers(this.state, list);
                break;
            default:
                s_2 recipients = this.source;
                result = SmsScreenKt.clearRecipients(this.state, recipients);
                break;
        }
        return result;
    }
}
