/*
 * Adapts two WhatsApp list callbacks: kind 0 passes a clicked JSONObject along with the captured
 * a_2 action, and any other kind passes the captured List and the q_2 value to listContent.
 */
package com.fenvoro.app.ui.tools;

import X2.a_2;
import X2.c_2;

import java.util.List;

import org.json.JSONObject;

import v.q_2;

public final class JsonListCallback implements c_2 {

    public final int kind;

    public final Object source;

    public JsonListCallback(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return WhatsAppScreensKt.onItemClick((a_2)this.source, (JSONObject)value);
            default:
                return WhatsAppScreensKt.listContent((List)this.source, (q_2)value);
        }
    }
}
