/*
 * Composable body with no scope parameter that shows the Outlined.DoneAll vector icon, labelled
 * with the mark_all_read string. It builds the vector only while the static D_2.f is null and
 * caches it there for later calls.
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

final class ComposableSingletons$InboxScreenKt$3 implements e_2 {
    /**
     * Shared instance that ComposableSingletons$InboxScreenKt wraps under key -96935893.
     */
    public static final ComposableSingletons$InboxScreenKt$3 INSTANCE = new ComposableSingletons$InboxScreenKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((l_2) composer, ((Number) changed).intValue());
        return q_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        // Only changed values whose low two bits equal 2, such as 2 or 6, can reach the B() check
        // and the early return after R().
        if ((changed & 3) == 2) {
            p_2 composerImpl = (p_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return;
            }
        }
        // Build the "Outlined.DoneAll" icon once and cache it for later calls.
        n0.e_2 icon = D_2.f;
        if (icon == null) {
            d_2 builder = new d_2("Outlined.DoneAll", false);
            int tint = A_2.a;
            M_2 brush = new M_2(h0.q_2.b);
            U_2 pathBuilder = new U_2(6);
            pathBuilder.t(18.0f, 7.0f);
            pathBuilder.s(-1.41f, -1.41f);
            pathBuilder.s(-6.34f, 6.34f);
            pathBuilder.s(1.41f, 1.41f);
            pathBuilder.r(18.0f, 7.0f);
            pathBuilder.k();
            pathBuilder.t(22.24f, 5.59f);
            pathBuilder.r(11.66f, 16.17f);
            pathBuilder.r(7.48f, 12.0f);
            pathBuilder.s(-1.41f, 1.41f);
            pathBuilder.r(11.66f, 19.0f);
            pathBuilder.s(12.0f, -12.0f);
            pathBuilder.s(-1.42f, -1.41f);
            pathBuilder.k();
            pathBuilder.t(0.41f, 13.41f);
            pathBuilder.r(6.0f, 19.0f);
            pathBuilder.s(1.41f, -1.41f);
            pathBuilder.r(1.83f, 12.0f);
            pathBuilder.r(0.41f, 13.41f);
            pathBuilder.k();
            // Three path groups, each ended by k(), go in as one list painted with brush.
            d_2.a(builder, (ArrayList) pathBuilder.e, brush);
            icon = builder.b();
            // Storing the built icon makes the null check above fail on the next call, so the path
            // is not rebuilt.
            D_2.f = icon;
        }
        T0_2.a(icon, q0.c_2.J(composer, AppResources.string.mark_all_read), null, 0L, composer, 0, 12);
    }

    public ComposableSingletons$InboxScreenKt$3() {}
}
