/*
 * A no-argument callback that casts its one captured source by kind. Kind 0 reloads prefs, kind 1
 * opens the notification settings through a Context, and kinds 2 and 3 reload the ReferralVm and
 * KeysVm. Kind 4 reloads the TicketsVm, and any other value reloads a TicketVm.
 */
package com.fenvoro.app.ui.profile;

import android.content.Context;

import X2.a_2;

public final class ProfileSourceAction implements a_2 {
    public final int kind;
    public final Object source;

    public ProfileSourceAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileKt.reloadPrefs((PrefsVm) this.source);
            case 1:
                return ProfileKt.openAppNotificationSettings((Context) this.source);
            case 2:
                return ProfileKt.reloadReferral((ReferralVm) this.source);
            case 3:
                return ProfileKt.reloadKeys((KeysVm) this.source);
            case 4:
                return SupportKt.reloadTickets((TicketsVm) this.source);
            default:
                return SupportKt.reloadTicket((TicketVm) this.source);
        }
    }
}
