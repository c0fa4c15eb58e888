/*
 * Emits ComponentsKt.InfoBanner with the localized R.string.api_info text. The Object invoke casts
 * the receiver to v.c_2, unboxes the flags and returns Unit.INSTANCE, and the typed invoke never
 * reads that receiver; ComposableSingletons$ProfileKt wraps the shared INSTANCE in a W.d_2 keyed
 * -2017381311.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import O.Composer;
import O.ComposerImpl;

import X2.Function3;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.components.ComponentsKt;

import v.c_2;

final class ComposableSingletons$ProfileKt$ApiInfoBannerItem implements Function3 {
    public static final ComposableSingletons$ProfileKt$ApiInfoBannerItem INSTANCE = new ComposableSingletons$ProfileKt$ApiInfoBannerItem();

    public ComposableSingletons$ProfileKt$ApiInfoBannerItem() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((c_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(c_2 item, Composer composer, int changed) {
        // Skips only if changed & 17 equals 16 and the composer is skipping; 16 may skip, while 17
        // or 0 always emit.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComponentsKt.InfoBanner(q0.c_2.J(composer, R.string.api_info), null, null, null, null, composer, 0, 30);
    }
}
