/*
 * Routes a scope argument to one of two content builders, chosen by which constructor ran. The
 * Context constructor sets kind 0 and passes session, context and repository to shellContent. The
 * second-state constructor sets kind 1 and passes them to transactionsList. Either way, invoke
 * returns whatever the builder returns.
 */
package com.fenvoro.app.ui.main;

import runtime.MutableState;

import android.content.Context;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

import scope.ShellScope;

import lazy.LazyListScope;

import functions.OneArgFunction;

public final class MainShellDelegate implements OneArgFunction {
    public final int kind;
    public final MutableState session;
    /**
     * Holds a Context for kind 0 and a MutableState for kind 1; invoke casts it by kind, so the
     * two must stay paired.
     */
    public final Object extra;
    public final Repository repository;

    public MainShellDelegate(MutableState mutableState, Context context, Repository repository) {
        this.kind = 0;
        this.session = mutableState;
        this.extra = context;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return MainShellKt.shellContent(this.session, (Context) this.extra, this.repository, (ShellScope) p);
            default:
                return WalletScreensKt.transactionsList(this.session, this.repository, (MutableState) this.extra, (LazyListScope) p);
        }
    }

    public MainShellDelegate(MutableState mutableState, Repository repository, MutableState mutableState2) {
        this.kind = 1;
        this.session = mutableState;
        this.repository = repository;
        this.extra = mutableState2;
    }
}
