/*
 * Turns an Integer argument into an enter offset for kind 0, or an exit offset for any other kind,
 * using the MainShell helpers.
 */
package com.fenvoro.app.ui.main;

import functions.OneArgFunction;

public final class MainShellIntAction implements OneArgFunction {
    public final int kind;

    public MainShellIntAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        // Unboxing throws on a null argument.
        int value = (Integer) p;
        switch (this.kind) {
            case 0:
                return MainShellKt$MainShell$5$1.enterOffset(value);
            default:
                return MainShellKt$MainShell$5$1.exitOffset(value);
        }
    }
}
