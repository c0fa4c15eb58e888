/*
 * Starts one of three screen operations as a zero-argument action: a marketplace payment, a
 * WhatsApp partner entry submit or a training submit. Two constructors fill the same ten fields.
 * Later, invoke casts source, context and extra back according to the kind.
 */
package com.fenvoro.app.ui.tools;

import L.s3;

import O.b0_2;

import X2.a_2;

import android.content.Context;

import com.fenvoro.app.data.PaymentMethod;
import com.fenvoro.app.data.Repository;

import i3.t_2;

import java.util.Map;

public final class ScreenLaunchAction implements a_2 {

    public final int kind;

    /**
     * Holds a PaymentMethod for kind 0, a WaVm for kind 1 and a Map for any other kind.
     */
    public final Object source;

    public final t_2 scope;

    public final b0_2 callbackA;

    public final b0_2 callbackB;

    public final Repository repository;

    /**
     * Holds a Product when built by the payment constructor, and an Android Context otherwise.
     */
    public final Object context;

    public final b0_2 callbackC;

    public final b0_2 callbackD;

    /**
     * Holds the s3 snackbar from the first constructor but a b0_2 state from the second.
     */
    public final Object extra;

    /**
     * Kind 0 needs the other constructor, because case 0 casts context to Product and extra to
     * b0_2, while this constructor fills them with a Context and an s3.
     */
    public ScreenLaunchAction(t_2 scope, b0_2 callbackA, b0_2 callbackB, Object source, Repository repository, s3 snackbar, Context context, b0_2 callbackC, b0_2 callbackD, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.source = source;
        this.repository = repository;
        this.extra = snackbar;
        this.context = context;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
    }

    /**
     * Always produces kind 0, with the product in context and the last b0_2 in extra, which is
     * exactly the layout case 0 reads back.
     */
    public ScreenLaunchAction(PaymentMethod method, t_2 scope, b0_2 callbackA, b0_2 callbackB, Repository repository, Product product, b0_2 callbackC, b0_2 callbackD, b0_2 extra) {
        this.kind = 0;
        this.source = method;
        this.scope = scope;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.repository = repository;
        this.context = product;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Product product = (Product)this.context;
                    b0_2 stateC = this.callbackC;
                    return MarketplaceScreenKt$BuySheet$2$6.startPayment((PaymentMethod)this.source, this.scope, this.callbackA, this.callbackB, this.repository, product, stateC, this.callbackD, (b0_2)this.extra);
                }
            case 1:
                {
                    s3 snackbar = (s3)this.extra;
                    Context ctx = (Context)this.context;
                    return WhatsAppScreensKt$PartnerTab$1.submitEntry(this.scope, this.callbackA, this.callbackB, (WaVm)this.source, this.repository, snackbar, ctx, this.callbackC, this.callbackD);
                }
            // Any kind other than 0 and 1 lands here, so source must be a Map.
            default:
                {
                    s3 snackbar = (s3)this.extra;
                    Context ctx = (Context)this.context;
                    return WhatsAppScreensKt$TrainingTab$3.submit(this.scope, this.callbackA, this.callbackB, (Map)this.source, this.repository, snackbar, ctx, this.callbackC, this.callbackD);
                }
        }
    }
}
