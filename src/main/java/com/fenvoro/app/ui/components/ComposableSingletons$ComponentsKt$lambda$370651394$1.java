/*
 * Shared three-argument content lambda that draws nothing: after passing its scope to
 * Intrinsics.f, its only branch is the B()/R() test. ComposableSingletons$ComponentsKt wraps its
 * single INSTANCE.
 */
package com.fenvoro.app.ui.components;

import K2.Unit;

import O.ComposerImpl;

import X2.f_2;

import t.j0_2;

final class ComposableSingletons$ComponentsKt$lambda$370651394$1 implements f_2 {
    public static final ComposableSingletons$ComponentsKt$lambda$370651394$1 INSTANCE = new ComposableSingletons$ComponentsKt$lambda$370651394$1();

    public ComposableSingletons$ComponentsKt$lambda$370651394$1() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (O.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(j0_2 scope, O.Composer composer, int changed) {
        Y2.Intrinsics.f(scope, "<this>");
        // 17 masks bits 0 and 4, and the test holds only when bit 4 is set and bit 0 is clear. So
        // 16 passes, while 17 and 0 do not.
        if ((changed & 17) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        }
    }
}
