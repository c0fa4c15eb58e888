/*
 * Dispatches one callback argument plus two captured objects to a handler chosen by kind. Kind 0
 * handles a picked contact on the SMS screen, kind 1 handles an SMS text change with two b0_2
 * states, and any other kind handles WhatsApp list content with a D_2 scope.
 */
package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.c_2;

import android.content.Context;

import java.util.List;

import u1.D_2;

public final class ScreenCallbackDispatcher implements c_2 {

    public final int kind;

    public final Object first;

    public final Object second;

    public ScreenCallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects an f.a_2 value, and the captured first and second must be a
                // Context and a Y.s_2.
                return SmsScreenKt.handleContactPicked((Context)this.first, (Y.s_2)this.second, (f.a_2)value);
            case 1:
                return SmsScreenKt.onTextChanged((b0_2)this.first, (b0_2)this.second, (String)value);
            default:
                return WhatsAppScreensKt.listContentWithScope((List)this.first, (D_2)this.second, (v.q_2)value);
        }
    }
}
