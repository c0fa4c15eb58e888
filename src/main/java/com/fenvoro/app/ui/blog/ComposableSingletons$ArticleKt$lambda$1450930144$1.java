/*
 * Emits one e1_2.a call whose first two arguments are M2.o_2.v() and b_2.z applied to
 * R.string.blog_share, as a singleton two-argument composable lambda with no state that skips
 * under the same mask 3 test as its siblings.
 */
package com.fenvoro.app.ui.blog;

import L.e1_2;

import P.Composer;
import P.ComposerImpl;

import com.fenvoro.app.R;

import l2.b_2;

import Y2.Function2;

import L2.Unit;

final class ComposableSingletons$ArticleKt$lambda$1450930144$1 implements Function2 {
    public static final ComposableSingletons$ArticleKt$lambda$1450930144$1 INSTANCE = new ComposableSingletons$ArticleKt$lambda$1450930144$1();

    @Override // Y2.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$ArticleKt$lambda$1450930144$1() {
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The default mask 12 is binary 1100, bits 2 and 3, so the third and fourth arguments,
        // null and 0L, take their defaults.
        e1_2.a(M2.o_2.v(), b_2.z(composer, R.string.blog_share), null, 0L, composer, 0, 12);
    }
}
