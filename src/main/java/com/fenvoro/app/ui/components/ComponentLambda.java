/*
 * Packs two objects and two ints so one class can later call one of six composable functions with
 * them. Each call has the same shape: the captured values, then the two invoke arguments, with the
 * second unboxed from an Integer. The list, label and modifier constructors fix kind at 3, 4 and
 * 2. The general constructor takes kind from its caller, and it is the only way to reach kinds 0,
 * 1 and the profile branch. All fields are final, so every invoke replays the same captured
 * values.
 */
package com.fenvoro.app.ui.components;

import X2.a_2;
import X2.c_2;
import X2.e_2;

import a0.r_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.ui.order.OrderScreenKt;
import com.fenvoro.app.ui.profile.ProfileKt;

import java.util.List;

import O.l_2;

import u1.D_2;

/**
 * Composable lambda that calls one of several composables with its captured
 * arguments; {@code kind} selects which one.
 */
public final class ComponentLambda implements e_2 {
    /**
     * Chooses the branch in invoke. Any value outside 0 to 4, negatives included, falls through to
     * the profile screen content.
     */
    public final int kind;
    public final int firstInt;
    /**
     * Its type changes with kind: an r_2 for kinds 0 to 2, a List for 3, a String for 4 and a D_2
     * otherwise. secondary changes type the same way, so the casts in invoke must match the
     * constructor that was used.
     */
    public final Object primary;
    public final Object secondary;
    public final int secondInt;

    public ComponentLambda(int i2, String label, a_2 onClick, int i3) {
        this.kind = 4;
        this.firstInt = i2;
        this.primary = label;
        this.secondary = onClick;
        this.secondInt = i3;
    }

    /**
     * Stores the label in secondary and the modifier in primary, the reverse of the parameter
     * order, because case 2 reads them back from those fields in that arrangement.
     */
    public ComponentLambda(String label, r_2 modifier, int i2, int i3) {
        this.kind = 2;
        this.secondary = label;
        this.primary = modifier;
        this.firstInt = i2;
        this.secondInt = i3;
    }

    /**
     * Accepts any kind without checking it. If the objects do not suit the chosen kind, the error
     * shows up only later, as a ClassCastException in invoke.
     */
    public ComponentLambda(Object primary, Object secondary, int i2, int i3, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.firstInt = i2;
        this.secondInt = i3;
    }

    public ComponentLambda(List items, int i2, c_2 onSelect, int i3) {
        this.kind = 3;
        this.primary = items;
        this.firstInt = i2;
        this.secondary = onSelect;
        this.secondInt = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the second argument to Integer and unboxes it, so a null or
        // non-Integer value there throws before any composable is called.
        switch (kind) {
            case 0: {
                return ComponentsKt.invokeSkeleton(
                        (r_2) this.primary, (B.d_2) this.secondary,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
            case 1: {
                return ComponentsKt.invokeBorderBox(
                        (r_2) this.primary, (e_2) this.secondary,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
            case 2: {
                return ComponentsKt.invokeStatusBadge(
                        (String) this.secondary, (r_2) this.primary,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
            case 3: {
                return OrderScreenKt.invokeCategoryGrid(
                        (List) this.primary, this.firstInt, (c_2) this.secondary,
                        this.secondInt, (l_2) obj, ((Integer) obj2).intValue());
            }
            case 4: {
                return OrderScreenKt.invokeCartBar(
                        this.firstInt, (String) this.primary, (a_2) this.secondary,
                        this.secondInt, (l_2) obj, ((Integer) obj2).intValue());
            }
            // Handles kind 5 and every other unmatched value, reading primary as D_2 and secondary
            // as AppConfigData.
            default: {
                return ProfileKt.profileScreenContent(
                        (D_2) this.primary, (AppConfigData) this.secondary,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
        }
    }
}
