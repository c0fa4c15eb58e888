/*
 * Three-argument content lambda for the receiver named $this$BadgedBox. Unless the flags and B()
 * call for a bypass, it calls T0_2.a with D_2.t() and a null second argument.
 * ComposableSingletons$ComponentsKt wraps its INSTANCE.
 */
package com.fenvoro.app.ui.components;

import K2.Unit;

import L.T0_2;

import L2.D_2;

import O.ComposerImpl;

import X2.f_2;

import t.q_2;

final class ComposableSingletons$ComponentsKt$lambda$667820205$1 implements f_2 {
    public static final ComposableSingletons$ComponentsKt$lambda$667820205$1 INSTANCE = new ComposableSingletons$ComponentsKt$lambda$667820205$1();

    public ComposableSingletons$ComponentsKt$lambda$667820205$1() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((q_2) scope, (O.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(q_2 $this$BadgedBox, O.Composer composer, int changed) {
        Y2.Intrinsics.f($this$BadgedBox, "$this$BadgedBox");
        // R() is reached only when bit 4 is set, bit 0 is clear and B() is true, as with changed
        // 16; in every other case T0_2.a runs.
        if ((changed & 17) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).R();
        } else {
            T0_2.a(D_2.t(), null, null, 0L, composer, 48, 12);
        }
    }
}
