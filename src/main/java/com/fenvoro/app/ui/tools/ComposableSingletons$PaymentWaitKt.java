/*
 * Holds three W.d_2 wrappers for the PaymentWait button contents, each created once at class load
 * and returned by a getter whose name repeats its key.
 */
package com.fenvoro.app.ui.tools;

import W.d_2;

/* compiled from: PaymentWait.kt */
public final class ComposableSingletons$PaymentWaitKt {
    public static final ComposableSingletons$PaymentWaitKt INSTANCE = new ComposableSingletons$PaymentWaitKt();

    private static X2.f_2 closeLabel = new d_2(-1479488065, PaymentCloseLabel.INSTANCE, false);

    /**
     * closeLabel and closeButtonLabel wrap different classes that emit the same close string, so
     * each keeps its own key.
     */
    private static X2.f_2 closeButtonLabel = new d_2(-1960034662, PaymentCloseButtonLabel.INSTANCE, false);

    private static X2.f_2 openPaymentPageLabel = new d_2(-1370672247, PaymentOpenPageButtonLabel.INSTANCE, false);

    public final X2.f_2 getLambda$_1479488065$app_release() {
        return closeLabel;
    }

    public final X2.f_2 getLambda$_1960034662$app_release() {
        return closeButtonLabel;
    }

    public final X2.f_2 getLambda$_1370672247$app_release() {
        return openPaymentPageLabel;
    }
}
