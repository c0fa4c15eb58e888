/*
 * Stores the arguments of one of two ComponentsKt functions so that invoke(composer, force) can
 * call ComponentsKt.restartWeightedContent or ComponentsKt.restartTripleText with them. The
 * constructor used sets kind, and the Object fields hold either a modifier, a click action and
 * content, or three strings.
 */
package com.fenvoro.app.ui.components;

import X2.a_2;
import X2.f_2;

import a0.r_2;

public final class CapturingComposable implements X2.e_2 {
    /**
     * 0 from the modifier constructor and 1 from the string constructor; invoke treats every value
     * other than 0 as the string case.
     */
    public final int kind;
    public final Object modifier;
    public final Object onClick;
    public final Object content;
    public final float weight;
    public final int changed;
    public final int changedBits;

    public CapturingComposable(r_2 modifier, a_2 onClick, float weight, f_2 content, int changed, int changedBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.onClick = onClick;
        this.weight = weight;
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * The three strings reuse the modifier, onClick and content slots, and restartTripleText reads
     * them back in the same order.
     */
    public CapturingComposable(String first, String second, String third, float weight, int changed, int changedBits) {
        this.kind = 1;
        this.modifier = first;
        this.onClick = second;
        this.content = third;
        this.weight = weight;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // kind is fixed by whichever constructor ran, so each cast below matches the stored types.
        switch (this.kind) {
            case 0:
                return ComponentsKt.restartWeightedContent((r_2) this.modifier, (a_2) onClick, this.weight, (f_2) this.content, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
            default:
                return ComponentsKt.restartTripleText((String) this.modifier, (String) this.onClick, (String) this.content, this.weight, this.changed, this.changedBits, (O.Composer) composer, (Integer) force);
        }
    }
}
