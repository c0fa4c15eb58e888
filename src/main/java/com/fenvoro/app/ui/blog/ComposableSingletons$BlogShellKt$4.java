/*
 * Emits one e1_2.a call with a.a_2.t() first and the value of LL.INSTANCE.getExtra(composer,
 * 6).getFaint_0d7_KjU() fourth, as a singleton two-argument composable lambda that skips under the
 * mask 3 test.
 */
package com.fenvoro.app.ui.blog;

import L.e1_2;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.ui.theme.LL;

import L2.Unit;
import Y2.Function2;

final class ComposableSingletons$BlogShellKt$4 implements Function2 {
    public static final ComposableSingletons$BlogShellKt$4 INSTANCE = new ComposableSingletons$BlogShellKt$4();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$BlogShellKt$4() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Default mask 4 is bit 2, so only the third argument defaults and the second null is
        // passed as a value; change flags 48 put 011, static, in that second slot.
        e1_2.a(a.a_2.t(), null, null, LL.INSTANCE.getExtra(composer, 6).getFaint_0d7_KjU(), composer, 48, 4);
    }
}
