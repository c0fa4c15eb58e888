/*
 * One composable callback class serves functions of the inbox, profile, support, tools and wallet
 * screens. Kind selects the target function, and each function receives the same state, group,
 * composer and changed int. The constructor fixes all three fields, so a given instance always
 * calls the same function.
 */
package com.fenvoro.app.ui.inbox;

import O.l_2;

import X2.e_2;

import com.fenvoro.app.ui.profile.ProfileKt;
import com.fenvoro.app.ui.profile.SupportKt;
import com.fenvoro.app.ui.tools.MarketplaceScreenKt;
import com.fenvoro.app.ui.tools.MilestonesScreenKt;
import com.fenvoro.app.ui.tools.SmsScreenKt;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

import u1.D_2;

public final class InboxScreenLambda implements e_2 {
    public final D_2 state;
    /**
     * Passed unchanged to whichever function kind selects.
     */
    public final int group;
    public final int kind;

    public InboxScreenLambda(D_2 state, int group, int kind) {
        this.kind = kind;
        this.state = state;
        this.group = group;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        l_2 composer2 = (l_2) composer;
        // Unlike the Number unboxing in the other callbacks, this cast needs an Integer; any other
        // box type throws ClassCastException.
        int i = (Integer) changed;
        switch (kind) {
            case 0:
                // Each branch returns the callee's result directly as the callback's result.
                return InboxScreenKt.updateInboxScreen(this.state, this.group, composer2, i);
            case 1:
                return ProfileKt.accountScreenContent(this.state, this.group, composer2, i);
            case 2:
                return ProfileKt.passwordScreenContent(this.state, this.group, composer2, i);
            case 3:
                return ProfileKt.prefsScreenContent(this.state, this.group, composer2, i);
            case 4:
                return ProfileKt.referralScreenContent(this.state, this.group, composer2, i);
            case 5:
                return SupportKt.recomposeTicketsScreen(this.state, this.group, composer2, i);
            case 6:
                return MarketplaceScreenKt.marketplaceEntry(this.state, this.group, composer2, i);
            case 7:
                return MilestonesScreenKt.showMilestonesScreen(this.state, this.group, composer2, i);
            case 8:
                return SmsScreenKt.rerenderSmsScreen(this.state, this.group, composer2, i);
            case 9:
                return WalletScreensKt.showWalletScreen(this.state, this.group, composer2, i);
            // Reached for kind 10 and for any value outside 0 to 9, including negatives.
            default:
                return WalletScreensKt.showWalletSubScreen(this.state, this.group, composer2, i);
        }
    }
}
