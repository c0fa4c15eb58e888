/*
 * Captures every argument of a button call so the call can run later as a two-argument function.
 * invoke forwards name, callback, modifier, enabled, icon, flag and the two ints unchanged, then
 * appends its own two arguments. Kind 0 goes to the primary button and any other kind to the
 * secondary one. Which kind is set depends only on which constructor runs.
 */
package com.fenvoro.app.ui.components;

import X2.a_2;

import a0.r_2;

import O.l_2;

/**
 * Composable lambda that calls one of two button composables with the same
 * captured arguments; {@code kind} selects which one.
 */
public final class ComponentsDelegate implements X2.e_2 {
    /**
     * Only ever 0 or 1, fixed by the constructor.
     */
    public final int kind;
    public final String name;
    public final a_2 callback;
    public final r_2 modifier;
    public final boolean enabled;
    public final n0.e_2 icon;
    public final boolean flag;
    public final int bits;
    public final int secondInt;

    public ComponentsDelegate(String name, a_2 callback, r_2 modifier, boolean enabled, boolean flag, n0.e_2 icon, int bits, int secondInt) {
        this.kind = 0;
        this.name = name;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flag = flag;
        this.icon = icon;
        this.bits = bits;
        this.secondInt = secondInt;
    }

    /**
     * Differs from the first constructor only in taking icon before flag, and that parameter order
     * alone makes kind 1. Both constructors fill the same fields, so invoke passes the values in
     * one fixed order either way.
     */
    public ComponentsDelegate(String name, a_2 callback, r_2 modifier, boolean enabled, n0.e_2 icon, boolean flag, int bits, int secondInt) {
        this.kind = 1;
        this.name = name;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.flag = flag;
        this.bits = bits;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and unboxed, so a null there throws in both
        // branches.
        switch (kind) {
            case 0: {
                return ComponentsKt.invokePrimaryButton(
                        name, callback, modifier, enabled, icon,
                        flag, bits, secondInt, (l_2) obj, ((Integer) obj2).intValue());
            }
            default: {
                return ComponentsKt.invokeSecondaryButton(
                        name, callback, modifier, enabled, icon,
                        flag, bits, secondInt, (l_2) obj, ((Integer) obj2).intValue());
            }
        }
    }
}
