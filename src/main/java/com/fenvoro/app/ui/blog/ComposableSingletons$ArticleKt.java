/*
 * Holds the four lambda classes named ComposableSingletons$ArticleKt$lambda$ as singletons wrapped
 * in d_2. Each wrapper is built once when the class initializes and handed out by its getter, so
 * callers get the same object on every call and none is rebuilt per composition.
 */
package com.fenvoro.app.ui.blog;

import X.d_2;

import Y2.Function2;
import Y2.Function3;

public final class ComposableSingletons$ArticleKt {
    public static final ComposableSingletons$ArticleKt INSTANCE = new ComposableSingletons$ArticleKt();
    /**
     * Each field is assigned only in the static block below, so its value does not change after
     * class initialization.
     */
    private static Function2 lambda$1450930144;
    private static Function3 lambda$1837431403;
    private static Function2 lambda$1116107538;
    private static Function3 lambda$189069357;

    static {
        // The first d_2 argument repeats the number in the field's name, 1450930144 here, and the
        // trailing false is the same for all four.
        lambda$1450930144 = new d_2(1450930144, ComposableSingletons$ArticleKt$lambda$1450930144$1.INSTANCE, false);
        lambda$1837431403 = new d_2(1837431403, ComposableSingletons$ArticleKt$lambda$1837431403$1.INSTANCE, false);
        lambda$1116107538 = new d_2(1116107538, ComposableSingletons$ArticleKt$lambda$1116107538$1.INSTANCE, false);
        lambda$189069357 = new d_2(189069357, ComposableSingletons$ArticleKt$lambda$189069357$1.INSTANCE, false);
    }

    public ComposableSingletons$ArticleKt() {
    }

    public final Function2 getLambda$1116107538$app_release() {
        return lambda$1116107538;
    }

    public final Function2 getLambda$1450930144$app_release() {
        return lambda$1450930144;
    }

    public final Function3 getLambda$1837431403$app_release() {
        return lambda$1837431403;
    }

    public final Function3 getLambda$189069357$app_release() {
        return lambda$189069357;
    }
}
