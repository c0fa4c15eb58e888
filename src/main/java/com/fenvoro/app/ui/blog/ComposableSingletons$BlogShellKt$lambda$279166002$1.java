/*
 * Emits one q4.b call whose first argument is b_2.z applied to R.string.blog_all, with every other
 * shown argument null, zero or false, as a singleton two-argument composable lambda with no state.
 */
package com.fenvoro.app.ui.blog;

import L.q4;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;

import l2.b_2;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$lambda$279166002$1 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$lambda$279166002$1 INSTANCE = new ComposableSingletons$BlogShellKt$lambda$279166002$1();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$lambda$279166002$1() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The last mask, 131070, has every bit from 1 to 16 set and only bit 0 clear, so only the
        // first argument is taken as given.
        q4.b(b_2.z(composer, R.string.blog_all), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
