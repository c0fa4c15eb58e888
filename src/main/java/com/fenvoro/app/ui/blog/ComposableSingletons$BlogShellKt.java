/*
 * Holds the twelve lambda classes named for BlogShellKt as singletons wrapped in d_2, built once
 * in the static initializer and returned unchanged by the getters. Each key is the number in its
 * field's name, with a leading underscore standing for a minus sign. The fields are private and
 * assigned only in that block, so each getter returns the same object for the life of the class.
 */
package com.fenvoro.app.ui.blog;

import X.d_2;

import Y2.Function2;
import Y2.Function3;

public final class ComposableSingletons$BlogShellKt {
    public static final ComposableSingletons$BlogShellKt INSTANCE = new ComposableSingletons$BlogShellKt();
    /**
     * The field name encodes the key passed to d_2, so _lambda$_1544197187 holds the wrapper with
     * key -1544197187.
     */
    private static Function3 _lambda$_1544197187;
    private static Function2 _lambda$_557115384;
    private static Function2 _lambda$_400096682;
    private static Function2 _lambda$_2007048856;
    private static Function3 lambda$1838746597;
    private static Function3 _lambda$_66457060;
    private static Function2 _lambda$_1290390698;
    private static Function2 lambda$279166002;
    private static Function3 lambda$1290611187;
    private static Function3 _lambda$_1305608164;
    private static Function2 lambda$923881239;
    private static Function2 _lambda$_1569687455;

    static {
        // Classes are paired by key, not by their number: BlogShellKt$3 gets -1544197187 and
        // BlogShellKt$7 gets -557115384, so these lines do not follow the class numbers.
        _lambda$_1544197187 = new d_2(-1544197187, ComposableSingletons$BlogShellKt$3.INSTANCE, false);
        _lambda$_557115384 = new d_2(-557115384, ComposableSingletons$BlogShellKt$7.INSTANCE, false);
        _lambda$_400096682 = new d_2(-400096682, ComposableSingletons$BlogShellKt$6.INSTANCE, false);
        _lambda$_2007048856 = new d_2(-2007048856, ComposableSingletons$BlogShellKt$5.INSTANCE, false);
        // Classes named lambda$ plus a number carry that same positive number as key, here
        // 1838746597.
        lambda$1838746597 = new d_2(1838746597, ComposableSingletons$BlogShellKt$lambda$1838746597$1.INSTANCE, false);
        _lambda$_66457060 = new d_2(-66457060, ComposableSingletons$BlogShellKt$8.INSTANCE, false);
        // BlogShellKt$1, which draws CoverFallback, gets key -1290390698 and is returned by
        // getLambda$_1290390698$app_release.
        _lambda$_1290390698 = new d_2(-1290390698, ComposableSingletons$BlogShellKt$1.INSTANCE, false);
        lambda$279166002 = new d_2(279166002, ComposableSingletons$BlogShellKt$lambda$279166002$1.INSTANCE, false);
        lambda$1290611187 = new d_2(1290611187, ComposableSingletons$BlogShellKt$lambda$1290611187$1.INSTANCE, false);
        // BlogShellKt$2, which holds the padded layout node, gets key -1305608164 and is returned
        // as a Function3 because it takes an item scope.
        _lambda$_1305608164 = new d_2(-1305608164, ComposableSingletons$BlogShellKt$2.INSTANCE, false);
        lambda$923881239 = new d_2(923881239, ComposableSingletons$BlogShellKt$lambda$923881239$1.INSTANCE, false);
        _lambda$_1569687455 = new d_2(-1569687455, ComposableSingletons$BlogShellKt$4.INSTANCE, false);
    }

    public ComposableSingletons$BlogShellKt() {
    }

    /**
     * The getters are ordered by key name rather than by initialization order, and each one
     * returns its field without creating anything.
     */
    public final Function2 getLambda$_1290390698$app_release() {
        return _lambda$_1290390698;
    }

    public final Function3 getLambda$_1305608164$app_release() {
        return _lambda$_1305608164;
    }

    public final Function3 getLambda$_1544197187$app_release() {
        return _lambda$_1544197187;
    }

    public final Function2 getLambda$_1569687455$app_release() {
        return _lambda$_1569687455;
    }

    public final Function2 getLambda$_2007048856$app_release() {
        return _lambda$_2007048856;
    }

    public final Function2 getLambda$_400096682$app_release() {
        return _lambda$_400096682;
    }

    public final Function2 getLambda$_557115384$app_release() {
        return _lambda$_557115384;
    }

    public final Function3 getLambda$_66457060$app_release() {
        return _lambda$_66457060;
    }

    public final Function3 getLambda$1290611187$app_release() {
        return lambda$1290611187;
    }

    public final Function3 getLambda$1838746597$app_release() {
        return lambda$1838746597;
    }

    public final Function2 getLambda$279166002$app_release() {
        return lambda$279166002;
    }

    public final Function2 getLambda$923881239$app_release() {
        return lambda$923881239;
    }
}
