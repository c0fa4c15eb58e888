/*
 * Emits the k2.b_2.q() value through T0_2.a with the localized R.string.send description. Its
 * fourth argument comes from the a field of the b0_2 currently provided for d0_2.a rather than
 * from a fixed value.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.T0_2;
import L.b0_2;
import L.d0_2;

import O.Composer;
import O.ComposerImpl;
import O.Y0_2;

import X2.Function2;

import com.fenvoro.app.R;

import q0.c_2;

final class ComposableSingletons$SupportKt$SendIcon implements Function2 {
    public static final ComposableSingletons$SupportKt$SendIcon INSTANCE = new ComposableSingletons$SupportKt$SendIcon();

    public ComposableSingletons$SupportKt$SendIcon() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only if changed & 3 equals 2 and the composer is skipping; 3 or 0 always emit.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        n0.e_2 sendIcon = k2.b_2.q();
        String contentDescription = c_2.J(composer, R.string.send);
        Y0_2 compositionLocal = d0_2.a;
        // ComposerImpl.k reads the current value for d0_2.a, so this argument follows whatever
        // b0_2 is in effect at this point of the composition.
        T0_2.a(sendIcon, contentDescription, null, ((b0_2) ((ComposerImpl) composer).k(compositionLocal)).a, composer, 0, 4);
    }
}
