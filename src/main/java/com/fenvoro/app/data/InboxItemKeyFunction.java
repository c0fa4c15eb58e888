/*
 * Exposes many one-argument functions through one class. kind is fixed at construction and selects
 * which target invoke calls, and the untyped argument is cast to that target's parameter type.
 * Kinds 0 to 3 pass a JSONObject to Repository methods, kinds 4 to 17 call helpers in UI screen
 * classes, and the remaining kinds compute their result inline.
 */
package com.fenvoro.app.data;

import G0.v_2;

import O2.g_2;

import X2.c_2;

import b3.e_2;

import com.fenvoro.app.ui.auth.AuthKt;
import com.fenvoro.app.ui.components.ComponentsKt;
import com.fenvoro.app.ui.home.HomeScreenKt;
import com.fenvoro.app.ui.inbox.InboxScreenKt;
import com.fenvoro.app.ui.orders.OrderDetailScreenKt;
import com.fenvoro.app.ui.orders.OrdersScreenKt;
import com.fenvoro.app.ui.profile.ProfileKt;
import com.fenvoro.app.ui.profile.SupportKt;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

import i3.p_2;

import l.j_2;

import org.json.JSONObject;

/** Single-argument function that dispatches to one of several parsers, list keys
 *  and UI helpers, chosen by kind. */
public final class InboxItemKeyFunction implements c_2 {
    public final int kind;

    public InboxItemKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument of the wrong type for the chosen kind throws ClassCastException at its cast.
        switch (kind) {
            case 0: return Repository.parsePayment((JSONObject) value);
            case 1: return Repository.parseService((JSONObject) value);
            case 2: return Repository.parsePlan((JSONObject) value);
            case 3: return Repository.parseTx((JSONObject) value);
            case 4: return AuthKt.contentTransition((j_2) value);
            case 5: return ComponentsKt.clearSemantics((v_2) value);
            case 6: return HomeScreenKt.orderKey((Order) value);
            case 7: return InboxScreenKt.inboxItemKey((InboxItem) value);
            case 8: return OrderDetailScreenKt.orderItemKey((OrderItem) value);
            case 9: return OrdersScreenKt.orderKey((Order) value);
            case 10: return ProfileKt.profileSetIgnoreFirstTextChange((String) value);
            case 11: return ProfileKt.profileSetIgnoreSecondTextChange((String) value);
            case 12: return ProfileKt.apiKeyItemKey((ApiKey) value);
            case 13: return SupportKt.ticketMessageKey((TicketMessage) value);
            case 14: return SupportKt.ticketKey((Ticket) value);
            case 15: return WalletScreensKt.paymentKey((Payment) value);
            case 16: return WalletScreensKt.transactionKey((Tx) value);
            case 17: return WalletScreensKt.transactionRowKey((Tx) value);
            case 18:
                // Random int from 65536 up to Int.MAX_VALUE.
                return e_2.e.a().nextInt(2147418112) + 65536;
            // Returns a Boolean that is true only for a null argument. No cast happens, so any
            // type is accepted.
            case 19: return value == null;
            default: {
                // Every kind above 19 lands here. A null argument passes the cast and yields null,
                // and a g_2 that is not a p_2 also yields null.
                g_2 element = (g_2) value;
                return element instanceof p_2 ? (p_2) element : null;
            }
        }
    }
}
