/*
 * Holds the arguments for either the home wallet hero or the wallet deposit result content and
 * replays them when called with two arguments. The String constructor sets kind 0, which runs
 * walletHero. The JSONObject constructor sets kind 1, which runs depositResultContent. payload and
 * onAction are kept under wider types and cast back in each branch.
 */
package com.fenvoro.app.ui.home;

import K2.c_2;

import O.l_2;

import X2.a_2;
import X2.e_2;

import com.fenvoro.app.ui.wallet.WalletScreensKt;

import org.json.JSONObject;

/**
 * Composable lambda for a home or wallet screen composable with its captured
 * arguments; {@code kind} selects which one.
 */
public final class HomeLambda implements e_2 {
    public final int kind;
    public final String title;
    /**
     * A String for kind 0 and a JSONObject for kind 1. Each branch casts it to the matching type.
     */
    public final Object payload;
    public final a_2 onClick;
    public final c_2 onAction;
    public final int flags;

    /**
     * Case 0 casts onAction back to a_2, so it has to remain the callback passed here.
     */
    public HomeLambda(String title, String payload, a_2 onClick, a_2 onAction, int flags) {
        this.kind = 0;
        this.title = title;
        this.payload = payload;
        this.onClick = onClick;
        this.onAction = onAction;
        this.flags = flags;
    }

    public HomeLambda(JSONObject payload, String title, a_2 onClick, X2.c_2 onAction, int flags) {
        this.kind = 1;
        this.payload = payload;
        this.title = title;
        this.onClick = onClick;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind is only 0 or 1, so the default branch effectively serves the JSONObject
        // constructor.
        switch (kind) {
            case 0: {
                return HomeScreenKt.walletHero(
                        title, (String) payload, onClick,
                        (a_2) onAction, flags, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
            default: {
                return WalletScreensKt.depositResultContent(
                        (JSONObject) payload, title, onClick,
                        (X2.c_2) onAction, flags, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
        }
    }
}
