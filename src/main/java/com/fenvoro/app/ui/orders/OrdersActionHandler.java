/*
 * Bundles three single-argument callbacks in one class. Each constructor stores its captured
 * values in the shared fields and fixes kind. invoke casts those fields back and passes them, with
 * the argument, to one screen function. Kind 0 builds the order list from a q_2 argument, kind 1
 * handles a picked file Uri, and any other kind builds the wallet list content.
 */
package com.fenvoro.app.ui.orders;

import L.s3;

import O.b0_2;

import Y.s_2;

import android.content.Context;
import android.net.Uri;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.tools.SmsScreenKt;
import com.fenvoro.app.ui.wallet.WalletScreensKt;
import com.fenvoro.app.ui.wallet.WalletVm;

import i3.t_2;

import u1.D_2;

import v.q_2;

import X2.c_2;

public final class OrdersActionHandler implements c_2 {
    /**
     * Set only by the constructors, to 0, 1 or 2. Each constructor fills the fields in the layout
     * that only its own branch in invoke expects.
     */
    public final int kind;
    public final b0_2 state;
    public final Object source;
    public final Object handle;
    public final Object extra;
    public final Object host;

    /**
     * Kind 1: extra holds the scope and source holds the Context. invoke casts them back in that
     * order for onFilePicked.
     */
    public OrdersActionHandler(t_2 scope, s3 snackHost, Context context, s_2 setCell, b0_2 stateCell) {
        this.kind = 1;
        this.extra = scope;
        this.host = snackHost;
        this.source = context;
        this.handle = setCell;
        this.state = stateCell;
    }

    public OrdersActionHandler(Repository repository, D_2 navhandle, b0_2 stateCell, b0_2 stateCell2, WalletVm walletVm) {
        this.kind = 2;
        this.source = repository;
        this.handle = navhandle;
        this.state = stateCell;
        this.extra = stateCell2;
        this.host = walletVm;
    }

    public OrdersActionHandler(b0_2 stateCell, Repository repository, D_2 navhandle, b0_2 stateCell2, b0_2 stateCell3) {
        this.kind = 0;
        this.state = stateCell;
        this.source = repository;
        this.handle = navhandle;
        this.extra = stateCell2;
        this.host = stateCell3;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object host = this.host;
        Object extra = this.extra;
        Object handle = this.handle;
        Object source = this.source;
        b0_2 state = this.state;
        switch (kind) {
            case 0:
                q_2 builder = (q_2) obj;
                return OrdersScreenKt.populateOrderList(state, (Repository) source, (D_2) handle, (b0_2) extra, (b0_2) host, builder);
            case 1:
                return SmsScreenKt.onFilePicked((t_2) extra, (s3) host, (Context) source, (s_2) handle, state, (Uri) obj);
            // Only the kind-2 constructor stores fields that fit these casts: a Repository in
            // source, a D_2 in handle and a WalletVm in host.
            default:
                return WalletScreensKt.walletListContent((Repository) source, (D_2) handle, state, (b0_2) extra, (WalletVm) host, (q_2) obj);
        }
    }
}
