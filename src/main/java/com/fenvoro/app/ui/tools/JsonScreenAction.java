/*
 * Binds a JSONObject and a b0_2 state into a zero-argument action for the WhatsApp business and
 * pay-plan selections, picking the handler by kind.
 */
package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.a_2;

import org.json.JSONObject;

public final class JsonScreenAction implements a_2 {

    public final int kind;

    public final JSONObject json;

    public final b0_2 state;

    public JsonScreenAction(JSONObject json, b0_2 state, int kind) {
        this.kind = kind;
        this.json = json;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WhatsAppScreensKt$BusinessTab$1$2$1.onFirstSelect(this.json, this.state);
            case 1:
                return WhatsAppScreensKt$BusinessTab$1$2$1.onSecondSelect(this.json, this.state);
            // Kinds 0 and 1 go to the two business-tab selectors; any other kind selects the
            // pay-plan method.
            default:
                return WhatsAppScreensKt$PayPlanDialog$5.selectMethod(this.json, this.state);
        }
    }
}
