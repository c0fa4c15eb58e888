/*
 * Wraps one of three WhatsApp partner-tab composables as a two-argument call that takes a composer
 * and change flags. The D_2 scope, the JSONObject row, the WaVm and the row index are fixed at
 * construction and passed to the target unchanged.
 */
package com.fenvoro.app.ui.tools;

import O.l_2;

import X2.e_2;

import org.json.JSONObject;

import u1.D_2;

public final class ProgressRowCallback implements e_2 {

    /**
     * 0 selects partnerTabRetry, 1 selects partnerTabRefresh, and any other value selects
     * partnerTab.
     */
    public final int kind;

    public final D_2 scope;

    public final JSONObject json;

    public final WaVm viewModel;

    /**
     * Forwarded as is; this class does not check it against any list size.
     */
    public final int index;

    public ProgressRowCallback(D_2 scope, JSONObject json, WaVm viewModel, int index, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.json = json;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    l_2 current = (l_2)composer;
                    // The second argument must be a non-null Integer, because unboxing a null
                    // throws NullPointerException before any target runs.
                    int flags = (Integer)changed;
                    return WhatsAppScreensKt.partnerTabRetry(this.scope, this.json, this.viewModel, this.index, current, flags);
                }
            case 1:
                {
                    l_2 current = (l_2)composer;
                    int flags = (Integer)changed;
                    return WhatsAppScreensKt.partnerTabRefresh(this.scope, this.json, this.viewModel, this.index, current, flags);
                }
            default:
                {
                    l_2 current = (l_2)composer;
                    int flags = (Integer)changed;
                    return WhatsAppScreensKt.partnerTab(this.scope, this.json, this.viewModel, this.index, current, flags);
                }
        }
    }
}
