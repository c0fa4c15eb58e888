/*
 * Emits one e1_2.a call with b_2.p() and b_2.z applied to R.string.blog_search_hint, as a
 * singleton two-argument composable lambda with no state that skips under the mask 3 test.
 */
package com.fenvoro.app.ui.blog;

import L.e1_2;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;

import l2.b_2;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$5 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$5 INSTANCE = new ComposableSingletons$BlogShellKt$5();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$5() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Default mask 12 is binary 1100, bits 2 and 3, so null and 0L take their defaults; change
        // flags 0 leave every argument's state uncertain.
        e1_2.a(b_2.p(), b_2.z(composer, R.string.blog_search_hint), null, 0L, composer, 0, 12);
    }
}
