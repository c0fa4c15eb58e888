/*
 * Forwards to ProfileKt.VerifyEmailBanner with the same composer and flags of 0, casting the v.c_2
 * receiver but never reading it. ComposableSingletons$ProfileKt wraps the shared INSTANCE under
 * key 872788922.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import O.Composer;
import O.ComposerImpl;

import X2.Function3;

import v.c_2;

final class ComposableSingletons$ProfileKt$VerifyEmailBannerItem implements Function3 {
    public static final ComposableSingletons$ProfileKt$VerifyEmailBannerItem INSTANCE = new ComposableSingletons$ProfileKt$VerifyEmailBannerItem();

    public ComposableSingletons$ProfileKt$VerifyEmailBannerItem() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((c_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(c_2 item, Composer composer, int changed) {
        // Skips only when changed & 17 equals 16 and the composer is skipping; in that case
        // VerifyEmailBanner is not called at all.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ProfileKt.VerifyEmailBanner(composer, 0);
    }
}
