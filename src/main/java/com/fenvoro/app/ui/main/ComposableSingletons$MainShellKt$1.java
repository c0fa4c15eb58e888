/*
 * Renders the offline warning banner as the content of an AnimatedVisibility block, through one
 * shared stateless instance. The generic invoke casts its three arguments, unboxes the change
 * flags to an int, hands off to the typed invoke, and returns Unit.
 */
package com.fenvoro.app.ui.main;

import kotlin.Unit;

import runtime.Composer;

import functions.ThreeArgFunction;

import intrinsics.Intrinsics;

import ui.ModifierCompanion;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import animation.AnimatedVisibilityScope;

import res.StringResources;

import theme.BannerDefaults;

final class ComposableSingletons$MainShellKt$1 implements ThreeArgFunction {
    public static final ComposableSingletons$MainShellKt$1 INSTANCE = new ComposableSingletons$MainShellKt$1();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope AnimatedVisibility, Composer composer, int i) {
        // Throws if the visibility scope is null, before any banner is emitted.
        Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
        ComponentsKt.InfoBanner(StringResources.stringResource(composer, R.string.offline_banner), androidx.compose.foundation.layout.a_2.l(t.c_2.m(ModifierCompanion.INSTANCE), 12, 6), "warning", BannerDefaults.colors(), null, composer, 384, 16);
    }

    public ComposableSingletons$MainShellKt$1() {}
}
