/*
 * Emits the R.string.app_version text through f4.b, formatted with the literal arguments "2.1.1"
 * and 4. It uses the l field of the composition local l4.a as its style and the theme's faint
 * colour.
 */
package com.fenvoro.app.ui.profile;

import J0.M_2;

import K2.Unit;

import L.f4;
import L.k4;
import L.l4;

import O.Composer;
import O.ComposerImpl;
import O.Y0_2;

import X2.Function3;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import v.c_2;

final class ComposableSingletons$ProfileKt$AppVersionText implements Function3 {
    public static final ComposableSingletons$ProfileKt$AppVersionText INSTANCE = new ComposableSingletons$ProfileKt$AppVersionText();

    public ComposableSingletons$ProfileKt$AppVersionText() {
    }

    @Override // X2.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((c_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(c_2 item, Composer composer, int changed) {
        // Returns early only when changed & 17 is 16 and the composer is skipping; 17 or 0 force
        // the text to be emitted.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        String versionText = q0.c_2.I(R.string.app_version, new Object[]{"2.1.1", 4}, composer);
        Y0_2 compositionLocal = l4.a;
        // Reads the current k4 for l4.a through ComposerImpl.k and takes its l field; a composer
        // of any other class fails the cast.
        M_2 textStyle = ((k4) ((ComposerImpl) composer).k(compositionLocal)).l;
        long faintColor = LL.INSTANCE.getExtra(composer, 6).getFaint_0d7_KjU();
        f4.b(versionText, androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.a, 0.0f, 4, 0.0f, 0.0f, 13), faintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528);
    }
}
