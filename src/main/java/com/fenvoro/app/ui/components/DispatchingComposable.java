/*
 * Holds an index, a content object and change flags. When invoked with a composer, it calls one of
 * three restart functions chosen by kind: ComponentsKt.restartIndexedAction,
 * ComponentsKt.restartModifierOnly or WalletScreensKt.restartWalletContent.
 */
package com.fenvoro.app.ui.components;

import X2.a_2;

import a0.r_2;

import com.fenvoro.app.ui.wallet.WalletScreensKt;

import u1.D_2;

public final class DispatchingComposable implements X2.e_2 {
    public final int kind;
    public final int index;
    public final Object content;
    public final int changed;

    /**
     * Always sets kind 0, so the click action stored in content is later cast back to a_2.
     */
    public DispatchingComposable(int index, a_2 onClick, int changed) {
        this.kind = 0;
        this.index = index;
        this.content = onClick;
        this.changed = changed;
    }

    /**
     * Here kind comes from the caller and is not checked. content must be an a_2 for 0, an r_2 for
     * 1 and a D_2 for any other value, because invoke casts it according to kind.
     */
    public DispatchingComposable(Object content, int index, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object force) {
        int kind = this.kind;
        O.Composer composer = (O.Composer) obj;
        // force is unboxed before the switch, so a null force throws before any restart function
        // is reached.
        int forceValue = (Integer) force;
        switch (kind) {
            case 0:
                a_2 onClick = (a_2) this.content;
                int changed = this.changed;
                return ComponentsKt.restartIndexedAction(this.index, onClick, changed, composer, forceValue);
            case 1:
                return ComponentsKt.restartModifierOnly((r_2) this.content, this.index, this.changed, composer, forceValue);
            default:
                return WalletScreensKt.restartWalletContent((D_2) this.content, this.index, this.changed, composer, forceValue);
        }
    }
}
