/*
 * Builds each of the two content lambdas once, at class initialisation, by wrapping the lambda
 * singletons in W.d_2 with keys equal to the numbers in their field names. The getters hand out
 * those same instances every time.
 */
package com.fenvoro.app.ui.components;

import X2.f_2;

public final class ComposableSingletons$ComponentsKt {
    public static final ComposableSingletons$ComponentsKt INSTANCE = new ComposableSingletons$ComponentsKt();
    private static f_2 lambda$370651394 = new W.d_2(370651394, ComposableSingletons$ComponentsKt$lambda$370651394$1.INSTANCE, false);
    private static f_2 lambda$667820205 = new W.d_2(667820205, ComposableSingletons$ComponentsKt$lambda$667820205$1.INSTANCE, false);

    public final f_2 getLambda$370651394$app_release() {
        return lambda$370651394;
    }

    public final f_2 getLambda$667820205$app_release() {
        return lambda$667820205;
    }
}
