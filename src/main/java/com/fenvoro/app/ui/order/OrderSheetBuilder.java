/*
 * Recomposes one of four UI parts by passing captured values, two ints, and the composer and
 * change flags given on invoke. Kinds 0, 1 and 2 share one layout, two Strings, an r_2 and two
 * ints, which goes to the info row, detail row or profile row helper. Kind 3 is set only by the
 * second constructor and stores a D_2, an AppConfigData and a CartVm in the same generic fields
 * for the home header. Because first, second and third are typed Object, a kind that does not
 * match the stored layout fails with a ClassCastException only when invoke runs.
 */
package com.fenvoro.app.ui.order;

import O.l_2;

import X2.e_2;

import a0.r_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.ui.home.HomeScreenKt;
import com.fenvoro.app.ui.orders.OrderDetailScreenKt;
import com.fenvoro.app.ui.profile.ProfileKt;

import u1.D_2;

/** Recomposition callback for rows and headers, selected by kind. */
public final class OrderSheetBuilder implements e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int start;
    public final int end;

    /**
     * Row constructor for kinds 0 to 2. Any other kind passed here reaches the default branch,
     * which casts the first String to D_2 and fails.
     */
    public OrderSheetBuilder(String str, String str2, r_2 imageSource, int start, int end, int kind) {
        this.kind = kind;
        this.first = str;
        this.second = str2;
        this.third = imageSource;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                l_2 composer = (l_2) composerArg;
                int intValue = (Integer) changedArg;
                int summaryStart = this.start;
                int summaryEnd = this.end;
                return OrderScreenKt.recomposeInfoRow((String) this.first, (String) this.second, (r_2) this.third, summaryStart, summaryEnd, composer, intValue);
            case 1:
                l_2 detailComposer = (l_2) composerArg;
                int detailChanged = (Integer) changedArg;
                int detailStart = this.start;
                int detailEnd = this.end;
                return OrderDetailScreenKt.recomposeDetailRow((String) this.first, (String) this.second, (r_2) this.third, detailStart, detailEnd, detailComposer, detailChanged);
            case 2:
                l_2 profileComposer = (l_2) composerArg;
                int profileChanged = (Integer) changedArg;
                int profileStart = this.start;
                int profileEnd = this.end;
                return ProfileKt.recomposeProfileRow((String) this.first, (String) this.second, (r_2) this.third, profileStart, profileEnd, profileComposer, profileChanged);
            // Any kind outside 0 to 2 lands here and reads the home layout. The home helper takes
            // start before the CartVm and end after it, unlike the three row helpers.
            default:
                l_2 homeComposer = (l_2) composerArg;
                int homeChanged = (Integer) changedArg;
                return HomeScreenKt.recomposeHomeHeader((D_2) this.first, (AppConfigData) this.second, this.start, (CartVm) this.third, this.end, homeComposer, homeChanged);
        }
    }

    /**
     * Home header constructor. It fixes kind 3 and fills the fields in the layout the default
     * branch reads.
     */
    public OrderSheetBuilder(D_2 navController, AppConfigData appConfigData, int start, CartVm cartVm, int end) {
        this.kind = 3;
        this.first = navController;
        this.second = appConfigData;
        this.start = start;
        this.third = cartVm;
        this.end = end;
    }
}
