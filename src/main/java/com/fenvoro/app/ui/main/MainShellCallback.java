/*
 * Packs three different callbacks into one function type, chosen by kind and using the two stored
 * objects. Kind 0 runs the connectivity effect with the state and ConnectivityManager, kind 1
 * removes a queued task from the holder's handler, and every other kind unlocks the lock.
 */
package com.fenvoro.app.ui.main;

import tasks.HandlerTask;

import kotlin.Unit;

import runtime.ComposeScope;
import runtime.MutableState;

import android.net.ConnectivityManager;

import dispatch.HandlerHolder;

import sync.SyncLock;
import sync.SyncWaiter;

import functions.OneArgFunction;

public final class MainShellCallback implements OneArgFunction {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public MainShellCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return MainShellKt.connectivityEffect((MutableState) this.primary, (ConnectivityManager) this.secondary, (ComposeScope) p);
            case 1:
                ((HandlerHolder) this.primary).handler.removeCallbacks((HandlerTask) this.secondary);
                return Unit.INSTANCE;
            // getClass on the waiter throws if it is null, so unlock is reached only when a waiter
            // is present.
            default:
                ((SyncWaiter) this.secondary).getClass();
                ((SyncLock) this.primary).unlock(null);
                return Unit.INSTANCE;
        }
    }
}
