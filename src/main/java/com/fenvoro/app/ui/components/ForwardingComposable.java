/*
 * Captures text, a click action, a modifier, a style and change flags for a later call with a
 * composer. kind 0 forwards them to ComponentsKt.restartLabeledIconAction and kind 1 to
 * HomeScreenKt.quickAction, both with the same argument order.
 */
package com.fenvoro.app.ui.components;

import X2.a_2;

import a0.r_2;

import com.fenvoro.app.ui.home.HomeScreenKt;

public final class ForwardingComposable implements X2.e_2 {
    public final int kind;
    public final n0.e_2 style;
    public final String text;
    public final r_2 modifier;
    public final a_2 onClick;
    public final int changed;
    public final int changedBits;

    public ForwardingComposable(String text, a_2 onClick, r_2 modifier, n0.e_2 style, int changed, int changedBits) {
        this.kind = 0;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * Sets the same fields as the first constructor; only the parameter order differs. That order
     * alone selects kind 1, so switching constructors changes which function is called.
     */
    public ForwardingComposable(n0.e_2 style, String text, r_2 modifier, a_2 onClick, int changed, int changedBits) {
        this.kind = 1;
        this.style = style;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Every kind other than 0 reaches HomeScreenKt.quickAction; the constructors only ever set
        // 0 or 1.
        switch (this.kind) {
            case 0:
                return ComponentsKt.restartLabeledIconAction(this.text, this.onClick, this.modifier, this.style, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
            default:
                return HomeScreenKt.quickAction(this.text, this.onClick, this.modifier, this.style, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
        }
    }
}
