/*
 * Casts its argument to l.j_2 and returns the result of AppRootKt$AppRoot$1.contentTransform.
 */
package com.fenvoro.app.ui;

import l.j_2;

import X2.Function1;

public final class RootStateLambda implements Function1 {
    @Override
    public final Object invoke(Object state) {
        return AppRootKt$AppRoot$1.contentTransform((j_2)state);
    }
}
