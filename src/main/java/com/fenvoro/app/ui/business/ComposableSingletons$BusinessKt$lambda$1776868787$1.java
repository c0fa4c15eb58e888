/*
 * Calls ComponentsKt.EmptyState inside a v.b_2 receiver with an icon and the rk_fu_none string.
 * The icon is read from the static field a.a_2.n. If that field is null, the icon is built with
 * o0.d_2 under the name "Outlined.Event" from path commands recorded on a Y_2 and a fill of i0.N_2
 * over i0.r_2.b, then stored back into a.a_2.n. Later calls skip the building step and pass the
 * stored object.
 */
package com.fenvoro.app.ui.business;

import com.fenvoro.app.AppResources;
import com.fenvoro.app.ui.components.ComponentsKt;

import java.util.ArrayList;

import l.Y_2;

import o0.e_2;

import P.Composer;
import P.ComposerImpl;

import Z2.Intrinsics;

import L2.Unit;

import Y2.Function3;

final class ComposableSingletons$BusinessKt$lambda$1776868787$1 implements Function3 {
    public static final ComposableSingletons$BusinessKt$lambda$1776868787$1 INSTANCE;

    static {
        INSTANCE = new ComposableSingletons$BusinessKt$lambda$1776868787$1();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v.b_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // i = 16 may skip, so no icon is built on that pass; i = 17 reaches the cache check.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Builds the outlined event icon once and caches it.
        e_2 icon = a.a_2.n;
        // A non-null a.a_2.n is used as it is, so anything else in the program that assigns that
        // field changes the icon shown here.
        if (icon == null) {
            o0.d_2 builder = new o0.d_2("Outlined.Event", false);
            int defaultFillType = o0.A_2.a;
            i0.N_2 fill = new i0.N_2(i0.r_2.b);
            // Commands are appended to this builder and read back from its field e once recording
            // ends.
            Y_2 pathBuilder = new Y_2(6);
            // The recorded sequence has four groups. Each group starts with a t call and ends with
            // an i call, at (19, 4), (19, 20), (19, 8) and (12, 13). Keep a group's t and i
            // together when editing.
            pathBuilder.t(19.0f, 4.0f);
            pathBuilder.p(-1.0f);
            pathBuilder.r(18.0f, 2.0f);
            pathBuilder.p(-2.0f);
            pathBuilder.C(2.0f);
            pathBuilder.r(8.0f, 4.0f);
            pathBuilder.r(8.0f, 2.0f);
            pathBuilder.r(6.0f, 2.0f);
            pathBuilder.C(2.0f);
            pathBuilder.r(5.0f, 4.0f);
            pathBuilder.m(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            pathBuilder.r(3.0f, 20.0f);
            pathBuilder.m(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
            pathBuilder.p(14.0f);
            pathBuilder.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.r(21.0f, 6.0f);
            pathBuilder.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.i();
            pathBuilder.t(19.0f, 20.0f);
            pathBuilder.r(5.0f, 20.0f);
            pathBuilder.r(5.0f, 10.0f);
            pathBuilder.p(14.0f);
            pathBuilder.C(10.0f);
            pathBuilder.i();
            pathBuilder.t(19.0f, 8.0f);
            pathBuilder.r(5.0f, 8.0f);
            pathBuilder.r(5.0f, 6.0f);
            pathBuilder.p(14.0f);
            pathBuilder.C(2.0f);
            pathBuilder.i();
            pathBuilder.t(12.0f, 13.0f);
            pathBuilder.p(5.0f);
            pathBuilder.C(5.0f);
            pathBuilder.p(-5.0f);
            pathBuilder.i();
            // The command list in pathBuilder.e is cast to ArrayList and passed with fill to
            // o0.d_2.a; builder.b() is called only after this step.
            o0.d_2.a(builder, (ArrayList) pathBuilder.e, fill);
            icon = builder.b();
            // The result is stored before EmptyState is called, so even the first call uses the
            // cached field.
            a.a_2.n = icon;
        }
        ComponentsKt.EmptyState(icon, l2.b_2.z(composer, AppResources.string.rk_fu_none), null, null, null, composer, 0, 28);
    }

    public ComposableSingletons$BusinessKt$lambda$1776868787$1() {}
}
