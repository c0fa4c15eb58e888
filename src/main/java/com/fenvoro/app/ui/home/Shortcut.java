package com.fenvoro.app.ui.home;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Quick-navigation shortcut: icon, label resource, visibility and click action.
 */
public final class Shortcut {
    private final ImageVector icon;
    private final int label;
    private final boolean visible;
    private final Function0<Unit> onClick;

    /**
     * icon and onClick are checked non-null with their parameter names. label and visible are stored
     * unchecked, so any int is accepted as the label.
     */
    public Shortcut(ImageVector icon, int i, boolean visible, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.icon = icon;
        this.label = i;
        this.visible = visible;
        this.onClick = onClick;
    }

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final int getLabel() {
        return this.label;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
