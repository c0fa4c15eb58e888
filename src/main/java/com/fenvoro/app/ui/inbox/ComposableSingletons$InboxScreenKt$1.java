/*
 * Composable body with no scope parameter that shows the Outlined.Tune vector icon, labelled with
 * the notification_settings string. The vector is built only on a run that finds the static D_2.o
 * empty. It is then stored there, so every later call reuses the same instance. The call that
 * passes the icon and label always comes after this cache step.
 */
package com.fenvoro.app.ui.inbox;

import K2.q_2;

import L.T0_2;

import L2.D_2;

import O.l_2;
import O.p_2;

import X2.e_2;

import com.fenvoro.app.AppResources;

import h0.M_2;

import java.util.ArrayList;

import l.U_2;

import n0.A_2;
import n0.d_2;

final class ComposableSingletons$InboxScreenKt$1 implements e_2 {
    /**
     * Shared instance that ComposableSingletons$InboxScreenKt wraps under key -789547930.
     */
    public static final ComposableSingletons$InboxScreenKt$1 INSTANCE = new ComposableSingletons$InboxScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes changed through Number, so any numeric box works; a non-number, or a composer of
        // another type, throws ClassCastException.
        invoke((l_2) composer, ((Number) changed).intValue());
        return q_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        // Skip test on the low two bits: changed = 6 gives 6 & 3 = 2, so composerImpl.B() is
        // consulted and, if it is true, R() runs and nothing is drawn. Changed = 7 gives 3 and
        // goes straight to drawing.
        if ((changed & 3) == 2) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Build the "Outlined.Tune" icon once and cache it for later calls.
        n0.e_2 icon = D_2.o;
        if (icon == null) {
            d_2 builder = new d_2("Outlined.Tune", false);
            int tint = A_2.a;
            M_2 brush = new M_2(h0.q_2.b);
            U_2 pathBuilder = new U_2(6);
            pathBuilder.t(3.0f, 17.0f);
            pathBuilder.C(2.0f);
            pathBuilder.p(6.0f);
            pathBuilder.C(-2.0f);
            pathBuilder.r(3.0f, 17.0f);
            pathBuilder.k();
            pathBuilder.t(3.0f, 5.0f);
            pathBuilder.C(2.0f);
            pathBuilder.p(10.0f);
            pathBuilder.r(13.0f, 5.0f);
            pathBuilder.r(3.0f, 5.0f);
            pathBuilder.k();
            pathBuilder.t(13.0f, 21.0f);
            pathBuilder.C(-2.0f);
            pathBuilder.p(8.0f);
            pathBuilder.C(-2.0f);
            pathBuilder.p(-8.0f);
            pathBuilder.C(-2.0f);
            pathBuilder.p(-2.0f);
            pathBuilder.C(6.0f);
            pathBuilder.p(2.0f);
            pathBuilder.k();
            pathBuilder.t(7.0f, 9.0f);
            pathBuilder.C(2.0f);
            pathBuilder.r(3.0f, 11.0f);
            pathBuilder.C(2.0f);
            pathBuilder.p(4.0f);
            pathBuilder.C(2.0f);
            pathBuilder.p(2.0f);
            pathBuilder.r(9.0f, 9.0f);
            pathBuilder.r(7.0f, 9.0f);
            pathBuilder.k();
            pathBuilder.t(21.0f, 13.0f);
            pathBuilder.C(-2.0f);
            pathBuilder.r(11.0f, 11.0f);
            pathBuilder.C(2.0f);
            pathBuilder.p(10.0f);
            pathBuilder.k();
            pathBuilder.t(15.0f, 9.0f);
            pathBuilder.p(2.0f);
            pathBuilder.r(17.0f, 7.0f);
            pathBuilder.p(4.0f);
            pathBuilder.r(21.0f, 5.0f);
            pathBuilder.p(-4.0f);
            pathBuilder.r(17.0f, 3.0f);
            pathBuilder.p(-2.0f);
            pathBuilder.C(6.0f);
            pathBuilder.k();
            // Six path groups, each ended by k(), are handed over as one list with the brush
            // before b() builds the icon.
            d_2.a(builder, (ArrayList) pathBuilder.e, brush);
            icon = builder.b();
            D_2.o = icon;
        }
        T0_2.a(icon, q0.c_2.J(composer, AppResources.string.notification_settings), null, 0L, composer, 0, 12);
    }

    public ComposableSingletons$InboxScreenKt$1() {}
}
