/*
 * Holds eight prebuilt lambda objects for the order detail screen. Each is a W.d_2 wrapping a
 * Function3 or Function2 body, created once in the static initializer and returned unchanged by
 * the matching getter. Every body starts with the same early-exit check on its changed flags. The
 * seven bodies other than the spacer then pass a string resource through q0.c_2.J, and the
 * cancel-button body also keeps a lazily built icon in the static field k2.b_2.d so later calls
 * reuse it.
 */
package com.fenvoro.app.ui.orders;

import K2.Unit;

import L.T0_2;
import L.f4;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;
import X2.Function3;

import Y2.Intrinsics;

import a0.o_2;

import com.fenvoro.app.R;
import com.fenvoro.app.ui.theme.LL;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.d_2;

import t.j0_2;

/**
 * Cached composable lambdas used by the order detail screen.
 */
public final class ComposableSingletons$OrderDetailScreenKt {
    /**
     * The getters are instance methods, but they all read static fields, so every caller gets the
     * same lambda objects.
     */
    public static final ComposableSingletons$OrderDetailScreenKt INSTANCE = new ComposableSingletons$OrderDetailScreenKt();

    /**
     * Each field is assigned once in the static block. The integer given to W.d_2 with each body
     * reappears in its getter's name, with a leading underscore for the minus sign: -653118082
     * becomes getLambda$_653118082$app_release.
     */
    private static Function3 itemSpacerLambda;
    private static Function3 requestCancelButtonLambda;
    private static Function3 keepItButtonLambda;
    private static Function2 cancelServiceQuestionLambda;
    private static Function2 cancelServiceBodyLambda;
    private static Function2 copyButtonLambda;
    private static Function3 openButtonLambda;
    private static Function3 cancelIconButtonLambda;

    static {
        itemSpacerLambda = new W.d_2(-653118082, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                v.c_2 item = (v.c_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(item, "$this$item");
                // Early exit: mask 17 keeps the bits of value 1 and 16. Only when the result is
                // exactly 16 is B() consulted, and if it returns true the body calls R() and
                // returns Unit.a without its main call. For changed = 16 or 18 the check runs,
                // while for 0, 1 or 17 the body always runs.
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                // This body passes t.c_2.l(o_2.a) to t.c_2.c and takes no string resource, unlike
                // the other seven.
                t.c_2.c(composer, t.c_2.l(o_2.a));
                return Unit.a;
            }
        }, false);
        requestCancelButtonLambda = new W.d_2(-1474136886, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                j0_2 TextButton = (j0_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(TextButton, "$this$TextButton");
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                // The third argument is the danger value from LL.INSTANCE.getExtra(composer, 6)
                // instead of 0L. The last mask is 131066, which differs from the 131070 of the
                // plain label calls only in the bit of value 4.
                f4.b(q0.c_2.J(composer, R.string.request_cancel), null, LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                return Unit.a;
            }
        }, false);
        keepItButtonLambda = new W.d_2(-1350855220, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                j0_2 TextButton = (j0_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(TextButton, "$this$TextButton");
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                // Same call shape as the other plain labels: only the resource id varies, the
                // optional arguments are 0L, null, 0 or false, and the mask is 131070.
                f4.b(q0.c_2.J(composer, R.string.keep_it), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.a;
            }
        }, false);
        cancelServiceQuestionLambda = new W.d_2(770708689, new Function2() {
            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer) composerArg;
                // Function2 bodies have no scope argument, so the check masks with 3 and compares
                // with 2. For changed = 2 or 6 the body can exit through B() and R(), while 0, 1
                // or 3 always run the body.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                f4.b(q0.c_2.J(composer, R.string.cancel_service_q), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.a;
            }
        }, false);
        cancelServiceBodyLambda = new W.d_2(-1315134126, new Function2() {
            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                f4.b(q0.c_2.J(composer, R.string.cancel_service_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.a;
            }
        }, false);
        copyButtonLambda = new W.d_2(-242966576, new Function2() {
            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                T0_2.a(k2.b_2.k(), q0.c_2.J(composer, R.string.copy), androidx.compose.foundation.layout.c_2.j(o_2.a, 16), 0L, composer, 384, 8);
                return Unit.a;
            }
        }, false);
        openButtonLambda = new W.d_2(150578800, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                j0_2 TextButton = (j0_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(TextButton, "$this$TextButton");
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                f4.b(q0.c_2.J(composer, R.string.open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.a;
            }
        }, false);
        cancelIconButtonLambda = new W.d_2(438494198, new Function3() {
            @Override
            public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                j0_2 TextButton = (j0_2) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.f(TextButton, "$this$TextButton");
                if ((changed & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.a;
                    }
                }
                // Builds the "Outlined.Block" icon once and caches it.
                n0.e_2 icon = k2.b_2.d;
                // k2.b_2.d is a static field, so the builder runs only on a call that finds it
                // null, and later calls reuse the stored value.
                if (icon == null) {
                    d_2 builder = new d_2("Outlined.Block", false);
                    int fillType = A_2.a;
                    M_2 fill = new M_2(h0.q_2.b);
                    U_2 path = A2.d_2.r(12.0f, 2.0f);
                    path.l(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    path.x(4.48f, 10.0f, 10.0f, 10.0f);
                    path.x(10.0f, -4.48f, 10.0f, -10.0f);
                    path.w(17.52f, 2.0f, 12.0f, 2.0f);
                    path.k();
                    path.t(4.0f, 12.0f);
                    path.m(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f);
                    path.m(1.85f, 0.0f, 3.55f, 0.63f, 4.9f, 1.69f);
                    path.r(5.69f, 16.9f);
                    path.l(4.63f, 15.55f, 4.0f, 13.85f, 4.0f, 12.0f);
                    path.k();
                    path.t(12.0f, 20.0f);
                    path.m(-1.85f, 0.0f, -3.55f, -0.63f, -4.9f, -1.69f);
                    path.r(18.31f, 7.1f);
                    path.l(19.37f, 8.45f, 20.0f, 10.15f, 20.0f, 12.0f);
                    path.m(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f);
                    path.k();
                    // The commands collected in path.e are added with the M_2 fill made from
                    // h0.q_2.b. The value from b() is written to k2.b_2.d only after it is fully
                    // built.
                    d_2.a(builder, (ArrayList) path.e, fill);
                    icon = builder.b();
                    k2.b_2.d = icon;
                }
                // Both calls in this body fetch the danger value separately from
                // LL.INSTANCE.getExtra(composer, 6). The label passed next is built by A2.d_2.v
                // from a single space and the R.string.cancel text.
                T0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(o_2.a, 16), LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), composer, 432, 0);
                f4.b(A2.d_2.v(" ", q0.c_2.J(composer, R.string.cancel)), null, LL.INSTANCE.getExtra(composer, 6).getDanger_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                return Unit.a;
            }
        }, false);
    }

    /**
     * Getters never rebuild a lambda, so a change to a body must be made in the static block.
     */
    public final Function3 getLambda$_653118082$app_release() {
        return itemSpacerLambda;
    }

    public final Function3 getLambda$_1474136886$app_release() {
        return requestCancelButtonLambda;
    }

    public final Function3 getLambda$_1350855220$app_release() {
        return keepItButtonLambda;
    }

    public final Function2 getLambda$770708689$app_release() {
        return cancelServiceQuestionLambda;
    }

    public final Function2 getLambda$_1315134126$app_release() {
        return cancelServiceBodyLambda;
    }

    public final Function2 getLambda$_242966576$app_release() {
        return copyButtonLambda;
    }

    public final Function3 getLambda$150578800$app_release() {
        return openButtonLambda;
    }

    public final Function3 getLambda$438494198$app_release() {
        return cancelIconButtonLambda;
    }
}
