/*
 * Keeps a title, subtitle, modifier, style, a click action or slot, and change flags. On invoke it
 * calls ComponentsKt.restartTitledIconRow for kind 0 or ComponentsKt.restartIconTitledSlot for
 * kind 1. Both callables share the content field, typed as K2.c_2, and invoke casts it back
 * according to kind.
 */
package com.fenvoro.app.ui.components;

import K2.c_2;

import X2.a_2;

import a0.r_2;

public final class TargetComposable implements X2.e_2 {
    public final int kind;
    public final n0.e_2 style;
    public final String title;
    public final r_2 modifier;
    public final String subtitle;
    /**
     * Holds an a_2 for kind 0 and an X2.e_2 for kind 1; both are assignable to c_2, so only kind
     * tells them apart.
     */
    public final c_2 content;
    public final int changed;
    public final int changedBits;

    public TargetComposable(String title, r_2 modifier, String subtitle, n0.e_2 style, a_2 onClick, int changed, int changedBits) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.style = style;
        this.content = onClick;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    public TargetComposable(n0.e_2 style, String title, String subtitle, r_2 modifier, X2.e_2 slot, int changed, int changedBits) {
        this.kind = 1;
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.content = slot;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The two targets take their arguments in different orders: restartTitledIconRow starts
        // with title, restartIconTitledSlot with style.
        switch (this.kind) {
            case 0:
                return ComponentsKt.restartTitledIconRow(this.title, this.modifier, this.subtitle, this.style, (a_2) content, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
            default:
                return ComponentsKt.restartIconTitledSlot(this.style, this.title, this.subtitle, this.modifier, (X2.e_2) content, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
        }
    }
}
