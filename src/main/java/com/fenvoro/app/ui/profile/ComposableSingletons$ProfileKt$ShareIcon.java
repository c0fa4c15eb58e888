/*
 * Emits through T0_2.a an n0.e_2 built under the name "Outlined.Share", described by the localized
 * R.string.share text and passed h0.q_2.c with the flags 3072 and 4, as CopyIcon is. The path is
 * built only when the static k2.b_2.n is null. A builder started by A2.d_2.r is fed four segments,
 * each closed by k(). Its element list then goes to n0.d_2.a with a solid colour, and the result
 * of b() is stored in k2.b_2.n for later calls.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.T0_2;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.R;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;

import q0.c_2;

final class ComposableSingletons$ProfileKt$ShareIcon implements Function2 {
    public static final ComposableSingletons$ProfileKt$ShareIcon INSTANCE = new ComposableSingletons$ProfileKt$ShareIcon();

    public ComposableSingletons$ProfileKt$ShareIcon() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        n0.e_2 icon;
        // Skips only if changed & 3 equals 2 and the composer is skipping; 3 or 0 always emit the
        // icon, reusing the stored value when one is present.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The icon is built once and cached in a static field.
        n0.e_2 cachedIcon = k2.b_2.n;
        // A value already in k2.b_2.n is drawn unchanged, and the whole path below is skipped.
        if (cachedIcon != null) {
            icon = cachedIcon;
        } else {
            n0.d_2 imageVectorBuilder = new n0.d_2("Outlined.Share", false);
            int fillType = A_2.a;
            M_2 solidColor = new M_2(h0.q_2.b);
            // The first segment starts at the point given to A2.d_2.r and runs to the first k()
            // call below.
            U_2 pathBuilder = A2.d_2.r(18.0f, 16.08f);
            pathBuilder.m(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
            pathBuilder.r(8.91f, 12.7f);
            pathBuilder.m(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
            pathBuilder.x(-0.04f, -0.47f, -0.09f, -0.7f);
            pathBuilder.s(7.05f, -4.11f);
            pathBuilder.m(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
            pathBuilder.m(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
            pathBuilder.x(-1.34f, -3.0f, -3.0f, -3.0f);
            pathBuilder.x(-3.0f, 1.34f, -3.0f, 3.0f);
            pathBuilder.m(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
            pathBuilder.r(8.04f, 9.81f);
            pathBuilder.l(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
            pathBuilder.m(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
            pathBuilder.x(1.34f, 3.0f, 3.0f, 3.0f);
            pathBuilder.m(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
            pathBuilder.s(7.12f, 4.16f);
            pathBuilder.m(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
            pathBuilder.m(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
            pathBuilder.x(2.92f, -1.31f, 2.92f, -2.92f);
            pathBuilder.m(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f);
            pathBuilder.k();
            // Each of the three remaining segments opens with a t call and ends with k(),
            // following the same pattern as the first segment after its start.
            pathBuilder.t(18.0f, 4.0f);
            pathBuilder.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder.x(-0.45f, 1.0f, -1.0f, 1.0f);
            pathBuilder.x(-1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder.x(0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder.k();
            pathBuilder.t(6.0f, 13.0f);
            pathBuilder.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder.x(0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder.x(1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder.x(-0.45f, 1.0f, -1.0f, 1.0f);
            pathBuilder.k();
            pathBuilder.t(18.0f, 20.02f);
            pathBuilder.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder.x(0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder.x(1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder.x(-0.45f, 1.0f, -1.0f, 1.0f);
            pathBuilder.k();
            // The builder's e field is cast to ArrayList, so it must hold one; otherwise a
            // ClassCastException is thrown before anything is stored.
            n0.d_2.a(imageVectorBuilder, (ArrayList) pathBuilder.e, solidColor);
            icon = imageVectorBuilder.b();
            // Written only after b() returns, so this method never leaves a partly built value in
            // the field.
            k2.b_2.n = icon;
        }
        T0_2.a(icon, c_2.J(composer, R.string.share), null, h0.q_2.c, composer, 3072, 4);
    }
}
