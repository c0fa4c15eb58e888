/*
 * Applies a one-argument change to a captured b0_2 by routing it to one of nine helpers chosen by
 * kind. Kinds 0 to 4 go to the service sheet handlers for link, quantity, toggle, comment and note
 * input. Kinds 5 to 7 handle search text, service choice and category choice, and any other kind
 * sets sheet visibility. The argument is cast per kind: String for text, Boolean for the toggle
 * and visibility, and Service or Category for the selections.
 */
package com.fenvoro.app.ui.order;

import O.b0_2;

import X2.c_2;

import com.fenvoro.app.data.Category;
import com.fenvoro.app.data.Service;

/** One-argument callback that updates a single state holder, selected by kind. */
public final class OrderSheetHandler implements c_2 {
    public final int kind;
    public final b0_2 state;

    public OrderSheetHandler(b0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return OrderScreenKt$ServiceSheet$1.onLinkChange(this.state, (String) value);
            case 1:
                return OrderScreenKt$ServiceSheet$1.onQuantityChange(this.state, (String) value);
            case 2:
                // Unboxing a null argument here, or in the default branch, throws a
                // NullPointerException.
                boolean booleanValue = ((Boolean) value).booleanValue();
                return OrderScreenKt$ServiceSheet$1.onToggleChange(this.state, booleanValue);
            case 3:
                return OrderScreenKt$ServiceSheet$1.onCommentChange(this.state, (String) value);
            case 4:
                return OrderScreenKt$ServiceSheet$1.onNoteChange(this.state, (String) value);
            case 5:
                return OrderScreenKt.onSearchChange(this.state, (String) value);
            case 6:
                return OrderScreenKt.onServiceSelect(this.state, (Service) value);
            case 7:
                return OrderScreenKt.onCategorySelect(this.state, (Category) value);
            default:
                boolean visible = ((Boolean) value).booleanValue();
                return OrderScreenKt.onSheetVisibleChange(this.state, visible);
        }
    }
}
