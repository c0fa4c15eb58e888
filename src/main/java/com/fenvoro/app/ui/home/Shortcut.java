package com.fenvoro.app.ui.home;

import Y2.k_2;

import n0.e_2;

import X2.a_2;

/**
 * Quick-navigation shortcut: icon, label resource, visibility and click action.
 */
final class Shortcut {
    private final e_2 icon;
    private final int label;
    private final boolean visible;
    private final a_2 onClick;

    /**
     * icon and onClick go through k_2.f with their parameter names. label and visible are stored
     * unchecked, so any int is accepted as the label.
     */
    public Shortcut(e_2 icon, int i, boolean visible, a_2 onClick) {
        k_2.f(icon, "icon");
        k_2.f(onClick, "onClick");
        this.icon = icon;
        this.label = i;
        this.visible = visible;
        this.onClick = onClick;
    }

    public final e_2 getIcon() {
        return this.icon;
    }

    public final int getLabel() {
        return this.label;
    }

    public final a_2 getOnClick() {
        return this.onClick;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
