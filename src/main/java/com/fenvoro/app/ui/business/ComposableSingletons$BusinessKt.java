/*
 * Collects thirty-six single-instance composable bodies from the sibling classes into static
 * fields and hands them out through getters. The static block first creates INSTANCE, then wraps
 * each body's INSTANCE once in a new X.d_2 with a fixed int key and false, and stores the wrapper.
 * Eleven fields hold Function2 bodies taking only (Composer, int). Twenty-five hold Function3
 * bodies that take a v.b_2 or RowScope receiver first. Once class initialization finishes, no
 * field is null, and every later getter call returns the same wrapper object.
 */
package com.fenvoro.app.ui.business;

import Y2.Function2;
import Y2.Function3;

/**
 * Holds no instance state. Every getter reads a static field, so it returns the same wrapper
 * whichever instance it is called on. The objects returned are the X.d_2 wrappers, not the body
 * classes' INSTANCE objects, so an identity check against, say,
 * ComposableSingletons$BusinessKt$1.INSTANCE is false.
 */
public final class ComposableSingletons$BusinessKt {
    public static final ComposableSingletons$BusinessKt INSTANCE;
    /**
     * A field whose name starts with "_lambda$_" is built with the negated number as its key:
     * _lambda$_105902336 gets -105902336 and wraps $1. The numbered body classes $1 to $16 all sit
     * in this group.
     */
    private static Function3 _lambda$_105902336;
    private static Function3 _lambda$_1149464009;
    private static Function3 _lambda$_1267371131;
    private static Function3 _lambda$_1451815332;
    /**
     * The Function2 fields here (_1626654909, _371872892 and _441356659) wrap $5, $9 and $10.
     * Those bodies take no receiver, so the (i & 3) == 2 skip test applies to them.
     */
    private static Function2 _lambda$_1626654909;
    private static Function3 _lambda$_2121937040;
    private static Function3 _lambda$_339473340;
    private static Function3 _lambda$_340105858;
    private static Function2 _lambda$_371872892;
    private static Function2 _lambda$_441356659;
    private static Function3 _lambda$_639017230;
    private static Function3 _lambda$_738633521;
    private static Function3 _lambda$_752761865;
    private static Function3 _lambda$_833049358;
    private static Function3 _lambda$_838316905;
    private static Function3 _lambda$_863965005;
    /**
     * Fields named "lambda$N" use N unchanged as the key and wrap the class
     * ComposableSingletons$BusinessKt$lambda$N$1: lambda$1205833590 gets key 1205833590 and wraps
     * ComposableSingletons$BusinessKt$lambda$1205833590$1. Keep the name, the key and the class
     * number in step when adding one.
     */
    private static Function2 lambda$1205833590;
    private static Function3 lambda$1264223193;
    private static Function2 lambda$1431535282;
    private static Function3 lambda$1445297404;
    private static Function2 lambda$1548075642;
    private static Function3 lambda$1571645962;
    private static Function3 lambda$1661530677;
    private static Function2 lambda$1758089161;
    private static Function3 lambda$1776868787;
    private static Function2 lambda$1804072513;
    private static Function2 lambda$182064649;
    private static Function2 lambda$1872421266;
    private static Function3 lambda$1890805901;
    private static Function2 lambda$380701852;
    private static Function3 lambda$461290345;
    private static Function3 lambda$66799675;
    private static Function3 lambda$771694534;
    private static Function3 lambda$920316875;
    private static Function3 lambda$927189089;
    private static Function3 lambda$94819541;

    static {
        // INSTANCE is assigned before the wrappers. The wrapper assignments do not follow the
        // field declaration order, and each one reads a body class's INSTANCE, which triggers that
        // class's own static initializer on first use.
        INSTANCE = new ComposableSingletons$BusinessKt();
        // This is the first wrapper stored. It holds $15 under key -838316905, and the next line
        // stores $4 under -1451815332. Every wrapper in this block passes false as its third
        // argument.
        _lambda$_838316905 = new X.d_2(-838316905, ComposableSingletons$BusinessKt$15.INSTANCE, false);
        _lambda$_1451815332 = new X.d_2(-1451815332, ComposableSingletons$BusinessKt$4.INSTANCE, false);
        _lambda$_105902336 = new X.d_2(-105902336, ComposableSingletons$BusinessKt$1.INSTANCE, false);
        _lambda$_1267371131 = new X.d_2(-1267371131, ComposableSingletons$BusinessKt$3.INSTANCE, false);
        _lambda$_1149464009 = new X.d_2(-1149464009, ComposableSingletons$BusinessKt$2.INSTANCE, false);
        _lambda$_441356659 = new X.d_2(-441356659, ComposableSingletons$BusinessKt$10.INSTANCE, false);
        lambda$1205833590 = new X.d_2(1205833590, ComposableSingletons$BusinessKt$lambda$1205833590$1.INSTANCE, false);
        lambda$927189089 = new X.d_2(927189089, ComposableSingletons$BusinessKt$lambda$927189089$1.INSTANCE, false);
        // $6, the Hero body with the rk_ strings, goes under key -2121937040. $15, its mg_
        // counterpart, is stored under -838316905.
        _lambda$_2121937040 = new X.d_2(-2121937040, ComposableSingletons$BusinessKt$6.INSTANCE, false);
        lambda$920316875 = new X.d_2(920316875, ComposableSingletons$BusinessKt$lambda$920316875$1.INSTANCE, false);
        lambda$66799675 = new X.d_2(66799675, ComposableSingletons$BusinessKt$lambda$66799675$1.INSTANCE, false);
        lambda$1804072513 = new X.d_2(1804072513, ComposableSingletons$BusinessKt$lambda$1804072513$1.INSTANCE, false);
        _lambda$_833049358 = new X.d_2(-833049358, ComposableSingletons$BusinessKt$14.INSTANCE, false);
        lambda$1264223193 = new X.d_2(1264223193, ComposableSingletons$BusinessKt$lambda$1264223193$1.INSTANCE, false);
        _lambda$_752761865 = new X.d_2(-752761865, ComposableSingletons$BusinessKt$13.INSTANCE, false);
        // $16 and lambda$1445297404$1 both carry the biz_delete text. They are stored under
        // -863965005 and 1445297404, which are distinct keys and distinct wrappers.
        _lambda$_863965005 = new X.d_2(-863965005, ComposableSingletons$BusinessKt$16.INSTANCE, false);
        lambda$1661530677 = new X.d_2(1661530677, ComposableSingletons$BusinessKt$lambda$1661530677$1.INSTANCE, false);
        lambda$1548075642 = new X.d_2(1548075642, ComposableSingletons$BusinessKt$lambda$1548075642$1.INSTANCE, false);
        lambda$1571645962 = new X.d_2(1571645962, ComposableSingletons$BusinessKt$lambda$1571645962$1.INSTANCE, false);
        // lambda$1776868787$1 builds and caches its icon only when invoked, not here, so class
        // initialization does not run that path code.
        lambda$1776868787 = new X.d_2(1776868787, ComposableSingletons$BusinessKt$lambda$1776868787$1.INSTANCE, false);
        lambda$1758089161 = new X.d_2(1758089161, ComposableSingletons$BusinessKt$lambda$1758089161$1.INSTANCE, false);
        lambda$1431535282 = new X.d_2(1431535282, ComposableSingletons$BusinessKt$lambda$1431535282$1.INSTANCE, false);
        lambda$94819541 = new X.d_2(94819541, ComposableSingletons$BusinessKt$lambda$94819541$1.INSTANCE, false);
        lambda$771694534 = new X.d_2(771694534, ComposableSingletons$BusinessKt$lambda$771694534$1.INSTANCE, false);
        _lambda$_639017230 = new X.d_2(-639017230, ComposableSingletons$BusinessKt$11.INSTANCE, false);
        lambda$461290345 = new X.d_2(461290345, ComposableSingletons$BusinessKt$lambda$461290345$1.INSTANCE, false);
        lambda$1890805901 = new X.d_2(1890805901, ComposableSingletons$BusinessKt$lambda$1890805901$1.INSTANCE, false);
        lambda$1872421266 = new X.d_2(1872421266, ComposableSingletons$BusinessKt$lambda$1872421266$1.INSTANCE, false);
        lambda$182064649 = new X.d_2(182064649, ComposableSingletons$BusinessKt$lambda$182064649$1.INSTANCE, false);
        lambda$1445297404 = new X.d_2(1445297404, ComposableSingletons$BusinessKt$lambda$1445297404$1.INSTANCE, false);
        // $8 and lambda$1661530677$1 both carry the cancel text, under keys -340105858 and
        // 1661530677.
        _lambda$_340105858 = new X.d_2(-340105858, ComposableSingletons$BusinessKt$8.INSTANCE, false);
        _lambda$_1626654909 = new X.d_2(-1626654909, ComposableSingletons$BusinessKt$5.INSTANCE, false);
        _lambda$_371872892 = new X.d_2(-371872892, ComposableSingletons$BusinessKt$9.INSTANCE, false);
        lambda$380701852 = new X.d_2(380701852, ComposableSingletons$BusinessKt$lambda$380701852$1.INSTANCE, false);
        _lambda$_339473340 = new X.d_2(-339473340, ComposableSingletons$BusinessKt$7.INSTANCE, false);
        // $12 is stored last. If a getter is called while this block is still running, for example
        // from inside a body class's initializer, it can return null for a field not yet assigned.
        _lambda$_738633521 = new X.d_2(-738633521, ComposableSingletons$BusinessKt$12.INSTANCE, false);
    }

    /**
     * Returns the wrapper around $1, the mg_packages text body.
     */
    public final Function3 getLambda$_105902336$app_release() {
        return _lambda$_105902336;
    }

    public final Function3 getLambda$_1149464009$app_release() {
        return _lambda$_1149464009;
    }

    public final Function3 getLambda$_1267371131$app_release() {
        return _lambda$_1267371131;
    }

    public final Function3 getLambda$_1451815332$app_release() {
        return _lambda$_1451815332;
    }

    /**
     * Returns the Function2 wrapper around $5. Callers invoke it with a Composer and an int, with
     * no receiver.
     */
    public final Function2 getLambda$_1626654909$app_release() {
        return _lambda$_1626654909;
    }

    public final Function3 getLambda$_2121937040$app_release() {
        return _lambda$_2121937040;
    }

    public final Function3 getLambda$_339473340$app_release() {
        return _lambda$_339473340;
    }

    public final Function3 getLambda$_340105858$app_release() {
        return _lambda$_340105858;
    }

    public final Function2 getLambda$_371872892$app_release() {
        return _lambda$_371872892;
    }

    public final Function2 getLambda$_441356659$app_release() {
        return _lambda$_441356659;
    }

    public final Function3 getLambda$_639017230$app_release() {
        return _lambda$_639017230;
    }

    public final Function3 getLambda$_738633521$app_release() {
        return _lambda$_738633521;
    }

    public final Function3 getLambda$_752761865$app_release() {
        return _lambda$_752761865;
    }

    public final Function3 getLambda$_833049358$app_release() {
        return _lambda$_833049358;
    }

    /**
     * Returns the wrapper around $15, the Hero call with the mg_ strings.
     */
    public final Function3 getLambda$_838316905$app_release() {
        return _lambda$_838316905;
    }

    public final Function3 getLambda$_863965005$app_release() {
        return _lambda$_863965005;
    }

    public final Function2 getLambda$1205833590$app_release() {
        return lambda$1205833590;
    }

    public final Function3 getLambda$1264223193$app_release() {
        return lambda$1264223193;
    }

    public final Function2 getLambda$1431535282$app_release() {
        return lambda$1431535282;
    }

    public final Function3 getLambda$1445297404$app_release() {
        return lambda$1445297404;
    }

    public final Function2 getLambda$1548075642$app_release() {
        return lambda$1548075642;
    }

    public final Function3 getLambda$1571645962$app_release() {
        return lambda$1571645962;
    }

    public final Function3 getLambda$1661530677$app_release() {
        return lambda$1661530677;
    }

    public final Function2 getLambda$1758089161$app_release() {
        return lambda$1758089161;
    }

    /**
     * Returns the wrapper around the body that builds and caches the a.a_2.n icon before calling
     * EmptyState.
     */
    public final Function3 getLambda$1776868787$app_release() {
        return lambda$1776868787;
    }

    public final Function2 getLambda$1804072513$app_release() {
        return lambda$1804072513;
    }

    public final Function2 getLambda$182064649$app_release() {
        return lambda$182064649;
    }

    public final Function2 getLambda$1872421266$app_release() {
        return lambda$1872421266;
    }

    public final Function3 getLambda$1890805901$app_release() {
        return lambda$1890805901;
    }

    public final Function2 getLambda$380701852$app_release() {
        return lambda$380701852;
    }

    public final Function3 getLambda$461290345$app_release() {
        return lambda$461290345;
    }

    public final Function3 getLambda$66799675$app_release() {
        return lambda$66799675;
    }

    public final Function3 getLambda$771694534$app_release() {
        return lambda$771694534;
    }

    public final Function3 getLambda$920316875$app_release() {
        return lambda$920316875;
    }

    public final Function3 getLambda$927189089$app_release() {
        return lambda$927189089;
    }

    /**
     * Returns the wrapper around lambda$94819541$1, the inv_business_details text body.
     */
    public final Function3 getLambda$94819541$app_release() {
        return lambda$94819541;
    }
}
