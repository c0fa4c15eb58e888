/*
 * Holds seven shared composable lambdas for the auth screens: four draw TextButton labels (skip,
 * forgot password, terms, privacy), two draw the by-email and by-SMS labels, and one passes the
 * back string with Z1.a_2.n(). None captures state, so each lives in one static field wrapped by
 * W.d_2 with its own fixed integer key, and the getters hand out that same instance on every call.
 */
package com.fenvoro.app.ui.auth;

import K2.Unit;

import L.f4;
import L.T0_2;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;
import X2.Function3;

import Y2.Intrinsics;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.theme.LL;

import t.j0_2;

public final class ComposableSingletons$AuthKt {
    public static final ComposableSingletons$AuthKt INSTANCE = new ComposableSingletons$AuthKt();
    /**
     * Three-argument form: the j0_2 receiver comes first, then the composer and the boxed flags,
     * which the untyped invoke unboxes before returning Unit.a.
     */
    private static Function3 lambda$_1401411336 = new W.d_2(-1401411336, (Function3) new Function3() {
        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            invoke((j0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.a;
        }

        public final void invoke(j0_2 $this$TextButton, Composer composer, int i) {
            // Checks the receiver against null under its parameter name before the skip test runs.
            Intrinsics.f($this$TextButton, "$this$TextButton");
            // Receiver lambdas mask with 17: only a result of 16 (bit 4 set, bit 0 clear) lets a
            // skipping composer return early, so i=16 may skip while i=17 gives 17 and redraws.
            if ((i & 17) == 16) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Text call with only the string supplied; the mask 131070 sets bits 1–16 so each
            // other parameter takes its default, while bit 0 stays clear for the text.
            f4.b(q0.c_2.J(composer, AppResources.string.skip), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }, false);
    private static Function2 lambda$770462147 = new W.d_2(770462147, (Function2) new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.a;
        }

        public final void invoke(Composer composer, int i) {
            // Two-argument lambdas mask with 3: only a result of 2 allows skipping, so i=6 gives 2
            // and may skip, while i=1 gives 1 and redraws.
            if ((i & 3) == 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Passes Z1.a_2.n() and the localized back string; mask 12 sets bits 2 and 3, so the
            // third and fourth arguments take their defaults.
            T0_2.a(Z1.a_2.n(), q0.c_2.J(composer, AppResources.string.back), null, 0L, composer, 0, 12);
        }
    }, false);
    private static Function3 lambda$1177421702 = new W.d_2(1177421702, (Function3) new Function3() {
        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            invoke((j0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.a;
        }

        public final void invoke(j0_2 $this$TextButton, Composer composer, int i) {
            Intrinsics.f($this$TextButton, "$this$TextButton");
            if ((i & 17) == 16) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Forgot-password label, drawn inside a TextButton receiver with the same text-only
            // defaults as the skip label.
            f4.b(q0.c_2.J(composer, AppResources.string.forgot_password), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }, false);
    private static Function2 lambda$1678535914 = new W.d_2(1678535914, (Function2) new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.a;
        }

        public final void invoke(Composer composer, int i) {
            if ((i & 3) == 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // The by_email resource is looked up through q0.c_2.J on each run rather than stored.
            f4.b(q0.c_2.J(composer, AppResources.string.by_email), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }, false);
    private static Function2 lambda$434653331 = new W.d_2(434653331, (Function2) new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.a;
        }

        public final void invoke(Composer composer, int i) {
            if ((i & 3) == 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Matches the by-email lambda apart from the by_sms resource; both use the
            // two-argument skip test.
            f4.b(q0.c_2.J(composer, AppResources.string.by_sms), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
    }, false);
    private static Function3 lambda$_1681068192 = new W.d_2(-1681068192, (Function3) new Function3() {
        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            invoke((j0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.a;
        }

        public final void invoke(j0_2 $this$TextButton, Composer composer, int i) {
            Intrinsics.f($this$TextButton, "$this$TextButton");
            if ((i & 17) == 16) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Unlike the other labels this passes a color, LL.INSTANCE.getExtra(composer,
            // 6).getMuted_0d7_KjU(), so the mask drops from 131070 to 131066: bit 2 (value 4) is
            // cleared to mark that third argument as supplied.
            f4.b(q0.c_2.J(composer, AppResources.string.terms), null, LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        }
    }, false);
    private static Function3 lambda$_737841463 = new W.d_2(-737841463, (Function3) new Function3() {
        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            invoke((j0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.a;
        }

        public final void invoke(j0_2 $this$TextButton, Composer composer, int i) {
            Intrinsics.f($this$TextButton, "$this$TextButton");
            if ((i & 17) == 16) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.B()) {
                    composerImpl.R();
                    return;
                }
            }
            // Same muted color and 131066 mask as the terms label, showing the privacy string
            // instead.
            f4.b(q0.c_2.J(composer, AppResources.string.privacy), null, LL.INSTANCE.getExtra(composer, 6).getMuted_0d7_KjU(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        }
    }, false);

    /**
     * Each getter returns its static field directly, so callers share one instance per lambda.
     */
    public final Function3 getLambda$_1401411336$app_release() {
        return lambda$_1401411336;
    }

    public final Function3 getLambda$_1681068192$app_release() {
        return lambda$_1681068192;
    }

    public final Function3 getLambda$_737841463$app_release() {
        return lambda$_737841463;
    }

    public final Function3 getLambda$1177421702$app_release() {
        return lambda$1177421702;
    }

    public final Function2 getLambda$1678535914$app_release() {
        return lambda$1678535914;
    }

    public final Function2 getLambda$434653331$app_release() {
        return lambda$434653331;
    }

    public final Function2 getLambda$770462147$app_release() {
        return lambda$770462147;
    }
}
