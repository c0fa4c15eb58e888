/*
 * Wraps the WhatsApp pay-plan dialog and its sheet as a two-argument composable call. It captures
 * the plan JSON, a list, two a_2 actions and an index, which both targets receive unchanged.
 */
package com.fenvoro.app.ui.tools;

import O.l_2;

import X2.a_2;
import X2.e_2;

import java.util.List;

import org.json.JSONObject;

public final class ScreenPairAction implements e_2 {

    public final int kind;

    public final JSONObject json;

    public final List list;

    public final a_2 actionA;

    public final a_2 actionB;

    public final int index;

    public ScreenPairAction(JSONObject json, List list, a_2 actionA, a_2 actionB, int index, int kind) {
        this.kind = kind;
        this.json = json;
        this.list = list;
        this.actionA = actionA;
        this.actionB = actionB;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 goes to payPlanDialog; any other kind goes to showPayPlanSheet with the same
        // captured arguments.
        switch (this.kind) {
            case 0:
                {
                    l_2 current = (l_2)composer;
                    // The change flags arrive boxed, so a null or non-Integer value fails here
                    // before the target is called.
                    int flags = (Integer)changed;
                    return WhatsAppScreensKt.payPlanDialog(this.json, this.list, this.actionA, this.actionB, this.index, current, flags);
                }
            default:
                {
                    l_2 current = (l_2)composer;
                    int flags = (Integer)changed;
                    return WhatsAppScreensKt.showPayPlanSheet(this.json, this.list, this.actionA, this.actionB, this.index, current, flags);
                }
        }
    }
}
