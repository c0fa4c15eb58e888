/*
 * Forwards a two-argument invoke, a composer and an Integer, to one of two recompose helpers along
 * with the captured int. Kind 0 goes to the order screen step badge and any other kind goes to the
 * profile badge.
 */
package com.fenvoro.app.ui.order;

import O.l_2;

import X2.e_2;

import com.fenvoro.app.ui.profile.ProfileKt;

/** Recomposition callback holding a single int, selected by kind. */
public final class OrderIntBuilder implements e_2 {
    public final int kind;
    public final int value;

    public OrderIntBuilder(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        l_2 composer = (l_2) composerArg;
        // Unboxing throws a NullPointerException if the second argument is null, and the cast
        // throws a ClassCastException if it is not an Integer.
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return OrderScreenKt.recomposeStepBadge(this.value, composer, intValue);
            default:
                return ProfileKt.recomposeProfileBadge(this.value, composer, intValue);
        }
    }
}
