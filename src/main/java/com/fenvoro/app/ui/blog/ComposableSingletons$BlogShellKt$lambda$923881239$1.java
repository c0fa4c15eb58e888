/*
 * Emits one e1_2.a call with a2.a_2.o(), b_2.z applied to R.string.blog_unsave, and the value of
 * LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU() as the fourth argument, as a singleton
 * two-argument composable lambda that skips under the mask 3 test.
 */
package com.fenvoro.app.ui.blog;

import L.e1_2;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import l2.b_2;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$lambda$923881239$1 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$lambda$923881239$1 INSTANCE = new ComposableSingletons$BlogShellKt$lambda$923881239$1();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$lambda$923881239$1() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Default mask 4 is bit 2, so only the null third argument defaults; unlike the calls that
        // pass 0L under mask 12, this one supplies its fourth value.
        e1_2.a(a2.a_2.o(), b_2.z(composer, R.string.blog_unsave), null, LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU(), composer, 0, 4);
    }
}
