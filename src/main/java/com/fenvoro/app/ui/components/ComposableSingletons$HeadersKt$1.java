/*
 * Three-argument lambda that draws nothing. ComposableSingletons$HeadersKt wraps it, and
 * BackHeader uses that wrapper as its actions when the actions default bit is set.
 */
package com.fenvoro.app.ui.components;

import K2.Unit;

import O.ComposerImpl;

import X2.f_2;

import t.j0_2;

final class ComposableSingletons$HeadersKt$1 implements f_2 {
    public static final ComposableSingletons$HeadersKt$1 INSTANCE = new ComposableSingletons$HeadersKt$1();

    public ComposableSingletons$HeadersKt$1() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((j0_2) scope, (O.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(j0_2 scope, O.Composer composer, int changed) {
        Y2.Intrinsics.f(scope, "<this>");
        // Bypass test: bit 4 is set and bit 0 is clear in changed, as with 16, and B() returns
        // true.
        if ((changed & 17) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        }
    }
}
