/*
 * Holds a single composable lambda, created once when the class loads by wrapping the
 * offline-banner instance under the key -231257349, and hands it out through its getter.
 */
package com.fenvoro.app.ui.main;

import W.d_2;

import functions.ThreeArgFunction;

public final class ComposableSingletons$MainShellKt {
    public static final ComposableSingletons$MainShellKt INSTANCE = new ComposableSingletons$MainShellKt();

    private static ThreeArgFunction _lambda$_231257349 = new d_2(-231257349, ComposableSingletons$MainShellKt$1.INSTANCE, false);

    public final ThreeArgFunction getLambda$_231257349$app_release() {
        return _lambda$_231257349;
    }
}
