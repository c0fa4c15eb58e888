/*
 * Holds four untyped captured values whose meaning depends on kind. For kind 0 they are a
 * MarketVm, a Product and two b0_2 states, and they are handed a List result. For any other kind
 * they are a t_2 scope, a WaVm, a Repository and an s3 state, and they receive a switch position.
 */
package com.fenvoro.app.ui.tools;

import L.s3;

import O.b0_2;

import X2.c_2;

import com.fenvoro.app.data.Repository;

import i3.t_2;

import java.util.List;

public final class PairedScreenCallback implements c_2 {

    public final int kind;

    /**
     * The constructor accepts any objects, so the caller must supply ones that match the casts for
     * the chosen kind.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public PairedScreenCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    List list = (List)value;
                    return MarketplaceScreenKt$MarketplaceScreen$3$2.onResult((MarketVm)this.first, (Product)this.second, (b0_2)this.third, (b0_2)this.fourth, list);
                }
            default:
                {
                    // Unboxing a null throws NullPointerException, and a non-Boolean value throws
                    // ClassCastException.
                    boolean checked = (Boolean)value;
                    return WhatsAppScreensKt$BusinessTab$1$1$1.onSwitchChange((t_2)this.first, (WaVm)this.second, (Repository)this.third, (s3)this.fourth, checked);
                }
        }
    }
}
