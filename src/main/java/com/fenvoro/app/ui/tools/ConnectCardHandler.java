/*
 * Passes a String result, together with a captured h0_2 helper, a t_2 scope, an s3 state and an
 * Android Context, to one of two handlers in WhatsAppScreensKt$ConnectCard$1 chosen by kind.
 */
package com.fenvoro.app.ui.tools;

import L.s3;

import X2.c_2;

import android.content.Context;

import i3.t_2;

import z0.h0_2;

public final class ConnectCardHandler implements c_2 {

    public final int kind;

    public final h0_2 helper;

    public final t_2 scope;

    public final s3 state;

    public final Context context;

    public ConnectCardHandler(h0_2 helper, t_2 scope, s3 state, Context context, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.scope = scope;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast happens before the switch, so every kind requires a String or null argument.
        String text = (String)value;
        switch (this.kind) {
            case 0:
                {
                    t_2 coroutineScope = this.scope;
                    s3 snackbar = this.state;
                    return WhatsAppScreensKt$ConnectCard$1.handleFirstResult(this.helper, coroutineScope, snackbar, this.context, text);
                }
            // Kind 0 selects the first result handler; every other kind, not just 1, selects the
            // second.
            default:
                {
                    t_2 coroutineScope = this.scope;
                    s3 snackbar = this.state;
                    return WhatsAppScreensKt$ConnectCard$1.handleSecondResult(this.helper, coroutineScope, snackbar, this.context, text);
                }
        }
    }
}
