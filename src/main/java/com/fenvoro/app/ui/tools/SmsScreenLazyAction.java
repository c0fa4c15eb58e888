/*
 * Wraps a g_2 source as a zero-argument action that calls SmsScreenKt.launchContactPicker for kind
 * 0, or launchCsvPicker for any other kind.
 */
package com.fenvoro.app.ui.tools;

import X2.a_2;

import d.g_2;

public final class SmsScreenLazyAction implements a_2 {

    public final int kind;

    public final g_2 source;

    public SmsScreenLazyAction(g_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SmsScreenKt.launchContactPicker(this.source);
            default:
                return SmsScreenKt.launchCsvPicker(this.source);
        }
    }
}
