/*
 * Keeps one shared wrapper per home-screen content block. The wrappers are built in the static
 * initialiser when the class loads, so a getter returns the same object on every call rather than
 * a fresh one. Each wrapper pairs a fixed int with one of the singleton content objects and false.
 */
package com.fenvoro.app.ui.home;

import W.d_2;

/**
 * Holds HomeScreen.kt's composable lambdas, created once and shared.
 */
public final class ComposableSingletons$HomeScreenKt {
    public static final ComposableSingletons$HomeScreenKt INSTANCE = new ComposableSingletons$HomeScreenKt();
    /**
     * The int matches the digits in the field name. It is the only one of the four that is
     * negative.
     */
    private static X2.f_2 _lambda$_283826245 = new d_2(-283826245, NotNowLabel.INSTANCE, false);
    private static X2.f_2 lambda$1249135009 = new d_2(1249135009, OrderAgainHeader.INSTANCE, false);
    private static X2.f_2 lambda$1801263204 = new d_2(1801263204, TurnOnLabel.INSTANCE, false);
    private static X2.f_2 lambda$1962756245 = new d_2(1962756245, NoOrdersCard.INSTANCE, false);

    /**
     * The shared state lives in static fields, so creating more instances gives no separate copies
     * of the wrappers.
     */
    public ComposableSingletons$HomeScreenKt() {
    }

    public final X2.f_2 getLambda$_283826245$app_release() {
        return _lambda$_283826245;
    }

    public final X2.f_2 getLambda$1249135009$app_release() {
        return lambda$1249135009;
    }

    public final X2.f_2 getLambda$1801263204$app_release() {
        return lambda$1801263204;
    }

    public final X2.f_2 getLambda$1962756245$app_release() {
        return lambda$1962756245;
    }
}
