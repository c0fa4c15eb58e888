/*
 * Holds two objects and two b0_2 states and runs one of two one-argument callbacks. With a
 * Repository and a Context it is kind 0 and reads its argument as a Boolean for
 * onNotificationPromptResult. With an InboxVm and a D_2 it is kind 1 and reads its argument as the
 * q_2 receiver for buildInboxList. The type of argument it accepts therefore depends on which
 * constructor built it.
 */
package com.fenvoro.app.ui.home;

import O.b0_2;

import X2.c_2;

import android.content.Context;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.inbox.InboxScreenKt;
import com.fenvoro.app.ui.inbox.InboxVm;

import u1.D_2;

import v.q_2;

/**
 * Single-argument callbacks of the home and inbox screens; {@code kind}
 * selects which one.
 */
public final class InboxRowCallbacks implements c_2 {
    public final int kind;
    public final b0_2 first;
    /**
     * A Repository for kind 0 and an InboxVm for kind 1, each cast back in its own branch.
     */
    public final Object second;
    public final Object third;
    public final b0_2 fifth;

    /**
     * The two states are the last two parameters here but the first and last in the other
     * constructor. invoke passes first before fifth in both cases.
     */
    public InboxRowCallbacks(Repository repository, Context context, b0_2 first, b0_2 fifth) {
        this.kind = 0;
        this.second = repository;
        this.third = context;
        this.first = first;
        this.fifth = fifth;
    }

    public InboxRowCallbacks(b0_2 first, InboxVm repository, D_2 context, b0_2 fifth) {
        this.kind = 1;
        this.first = first;
        this.second = repository;
        this.third = context;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Unboxing means a null argument throws instead of counting as false.
                boolean bool = ((Boolean) obj).booleanValue();
                return HomeScreenKt.onNotificationPromptResult((Repository) this.second, (Context) this.third, this.first, this.fifth, bool);
            }
            default: {
                // The argument is the list receiver passed on last, after the captured values.
                q_2 lazyListScope = (q_2) obj;
                InboxVm inboxVm = (InboxVm) this.second;
                D_2 navController = (D_2) this.third;
                return InboxScreenKt.buildInboxList(this.first, inboxVm, navController, this.fifth, lazyListScope);
            }
        }
    }
}
