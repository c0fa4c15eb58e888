/*
 * Two-argument lambda that BackHeader passes to y2_2.e through ComposableSingletons$HeadersKt. It
 * calls T0_2.a with a_2.n() and the AppResources.string.back resource passed through c_2.J.
 */
package com.fenvoro.app.ui.components;

import K2.Unit;

import L.T0_2;

import O.ComposerImpl;

import Z1.a_2;

import com.fenvoro.app.AppResources;

import q0.c_2;

final class ComposableSingletons$HeadersKt$lambda$2088575577$1 implements X2.e_2 {
    public static final ComposableSingletons$HeadersKt$lambda$2088575577$1 INSTANCE = new ComposableSingletons$HeadersKt$lambda$2088575577$1();

    public ComposableSingletons$HeadersKt$lambda$2088575577$1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((O.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(O.Composer composer, int changed) {
        // The flag bits are checked first, so B() is called only when they equal 2.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        T0_2.a(a_2.n(), c_2.J(composer, AppResources.string.back), null, 0L, composer, 0, 12);
    }
}
