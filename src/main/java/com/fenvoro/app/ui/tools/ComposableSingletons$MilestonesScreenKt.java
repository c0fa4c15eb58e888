/*
 * Keeps the single shared W.d_2 wrapper around MilestonesIntroText, created once with its key and
 * returned unchanged by the one getter on every call.
 */
package com.fenvoro.app.ui.tools;

import W.d_2;

/* compiled from: MilestonesScreen.kt */
public final class ComposableSingletons$MilestonesScreenKt {
    public static final ComposableSingletons$MilestonesScreenKt INSTANCE = new ComposableSingletons$MilestonesScreenKt();

    private static X2.f_2 introTextLambda = new d_2(-374528535, MilestonesIntroText.INSTANCE, false);

    public final X2.f_2 getLambda$_374528535$app_release() {
        return introTextLambda;
    }
}
