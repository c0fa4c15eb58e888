/*
 * Runs one of four operations as a zero-argument action: sending SMS messages, buying a WhatsApp
 * plan, launching a plan payment or buying a marketplace product. Every kind shares a t_2 scope,
 * two b0_2 states and a Repository, while the four untyped fields hold different types per kind.
 * Each constructor fixes its kind, and invoke relies on that pairing when it casts the fields
 * back.
 */
package com.fenvoro.app.ui.tools;

import L.s3;

import O.b0_2;

import X2.a_2;
import X2.c_2;

import android.content.Context;

import com.fenvoro.app.data.Repository;

import i3.t_2;

import org.json.JSONObject;

public final class ScreenLaunchThunk implements a_2 {

    /**
     * Set to 0, 3, 1 and 2 by the four constructors in the order written, not in numeric order.
     */
    public final int kind;

    public final t_2 scope;

    public final b0_2 stateA;

    public final b0_2 stateB;

    /**
     * Holds a b0_2 for kinds 0 and 2, a WaVm for kind 1 and a Product for kind 3.
     */
    public final Object model;

    public final Repository repository;

    /**
     * Holds an s3 for kinds 0, 1 and 3, but the JSONObject for kind 2.
     */
    public final Object launcher;

    /**
     * Holds an Android Context except in kind 2, where it carries a b0_2 state.
     */
    public final Object context;

    /**
     * Holds an SmsVm for kind 0, a JSONObject for 1, a b0_2 for 2 and a c_2 callback for 3.
     */
    public final Object extra;

    public ScreenLaunchThunk(t_2 scope, b0_2 stateA, b0_2 stateB, Repository repository, s3 launcher, Context context, SmsVm vm, b0_2 model) {
        this.kind = 0;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.repository = repository;
        this.launcher = launcher;
        this.context = context;
        this.extra = vm;
        this.model = model;
    }

    /**
     * Overload resolution separates this from the kind 0 constructor by the fifth parameter, which
     * is a Product here and an s3 there.
     */
    public ScreenLaunchThunk(t_2 scope, b0_2 stateA, b0_2 stateB, Repository repository, Product product, s3 launcher, Context context, c_2 callback) {
        this.kind = 3;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.repository = repository;
        this.model = product;
        this.launcher = launcher;
        this.context = context;
        this.extra = callback;
    }

    public ScreenLaunchThunk(t_2 scope, b0_2 stateA, b0_2 stateB, WaVm vm, Repository repository, JSONObject json, s3 launcher, Context context) {
        this.kind = 1;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.model = vm;
        this.repository = repository;
        this.extra = json;
        this.launcher = launcher;
        this.context = context;
    }

    /**
     * Kind 2 takes no s3 or Context; its JSON goes into launcher, and its two extra states go into
     * context and extra.
     */
    public ScreenLaunchThunk(t_2 scope, b0_2 stateA, b0_2 stateB, b0_2 model, Repository repository, JSONObject json, b0_2 stateC, b0_2 stateD) {
        this.kind = 2;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.model = model;
        this.repository = repository;
        this.launcher = json;
        this.context = stateC;
        this.extra = stateD;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    s3 snackbar = (s3)this.launcher;
                    Context ctx = (Context)this.context;
                    return SmsScreenKt$SmsScreen$2$3$1.sendMessages(this.scope, this.stateA, this.stateB, this.repository, snackbar, ctx, (SmsVm)this.extra, (b0_2)this.model);
                }
            case 1:
                {
                    Repository repo = this.repository;
                    JSONObject json = (JSONObject)this.extra;
                    return WhatsAppScreensKt$BusinessTab$2$2.buyPlan(this.scope, this.stateA, this.stateB, (WaVm)this.model, repo, json, (s3)this.launcher, (Context)this.context);
                }
            case 2:
                {
                    Repository repo = this.repository;
                    JSONObject json = (JSONObject)this.launcher;
                    return WhatsAppScreensKt$PayPlanDialog$2.launchPayment(this.scope, this.stateA, this.stateB, (b0_2)this.model, repo, json, (b0_2)this.context, (b0_2)this.extra);
                }
            // Only kind 3 reaches here through the constructors.
            default:
                {
                    Repository repo = this.repository;
                    Product product = (Product)this.model;
                    s3 snackbar = (s3)this.launcher;
                    return MarketplaceScreenKt.buyProduct(this.scope, this.stateA, this.stateB, repo, product, snackbar, (Context)this.context, (c_2)this.extra);
                }
        }
    }
}
