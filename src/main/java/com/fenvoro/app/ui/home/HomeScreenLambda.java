/*
 * Packs a kind code and one untyped target into a single no-argument callback; invoke casts target
 * to the type the chosen handler needs and returns that handler's result.
 */
package com.fenvoro.app.ui.home;

import O.b0_2;

/** Runs one of the home screen's no-argument callbacks, chosen by {@code kind}. */
public final class HomeScreenLambda implements X2.a_2 {
    public final int kind;
    public final Object target;

    public HomeScreenLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HomeScreenKt$HomeScreen$2$3$1$5$1.requestNotificationPermission((d.g_2) target);
            case 1:
                return HomeScreenKt.reloadHome((HomeVm) target);
            // Catches every kind besides 0 and 1, so the target must be a b0_2 here.
            default:
                return HomeScreenKt.dismissServiceSheet((b0_2) target);
        }
    }
}
