/*
 * Creates both header lambdas once, at class initialisation, as W.d_2 wrappers keyed by the
 * numbers in their field names, and the getters return those same instances.
 */
package com.fenvoro.app.ui.components;

import X2.f_2;

public final class ComposableSingletons$HeadersKt {
    public static final ComposableSingletons$HeadersKt INSTANCE = new ComposableSingletons$HeadersKt();
    /**
     * Three-argument wrapper, used as the empty default for BackHeader's actions.
     */
    private static f_2 _lambda$_2004127311 = new W.d_2(-2004127311, ComposableSingletons$HeadersKt$1.INSTANCE, false);
    /**
     * Two-argument wrapper, passed as content together with onBack to y2_2.e.
     */
    private static X2.e_2 lambda$2088575577 = new W.d_2(2088575577, ComposableSingletons$HeadersKt$lambda$2088575577$1.INSTANCE, false);

    public final f_2 getLambda$_2004127311$app_release() {
        return _lambda$_2004127311;
    }

    public final X2.e_2 getLambda$2088575577$app_release() {
        return lambda$2088575577;
    }
}
