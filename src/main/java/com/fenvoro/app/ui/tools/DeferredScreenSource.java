/*
 * Wraps one of five deferred screen actions as a zero-argument call: downloading a product file,
 * opening a product, connecting, submitting training or starting a connection. Each constructor
 * captures its inputs and fixes the kind. Later, invoke casts the shared item and context fields
 * back to the types that constructor stored and calls the matching handler. Because these two
 * untyped fields carry different types per kind, they are meant to be read only through the
 * switch.
 */
package com.fenvoro.app.ui.tools;

import L.s3;

import O.b0_2;

import X2.a_2;

import android.content.Context;

import com.fenvoro.app.data.Repository;

import i3.t_2;

public final class DeferredScreenSource implements a_2 {

    /**
     * Never passed in; it is set to 0 through 4 by whichever constructor was used.
     */
    public final int kind;

    /**
     * Holds a ProductFile for kind 0, a Product for 1, a WaVm for 2 and 4, and a b0_2 for 3.
     */
    public final Object item;

    public final t_2 scope;

    public final b0_2 callback;

    public final Repository repository;

    /**
     * Holds a Context for kinds 0 and 4, a b0_2 for 1, a String for 2 and a WaTrainingVm for 3.
     */
    public final Object context;

    public final s3 launcher;

    public DeferredScreenSource(ProductFile file, t_2 scope, b0_2 callback, Repository repository, Context context, s3 launcher) {
        this.kind = 0;
        this.item = file;
        this.scope = scope;
        this.callback = callback;
        this.repository = repository;
        this.context = context;
        this.launcher = launcher;
    }

    /**
     * The parameter order alone separates this overload from the others, and it stores the extra
     * b0_2 state in the untyped context field.
     */
    public DeferredScreenSource(t_2 scope, Product product, Repository repository, b0_2 callback, s3 launcher, b0_2 state) {
        this.kind = 1;
        this.scope = scope;
        this.item = product;
        this.repository = repository;
        this.callback = callback;
        this.launcher = launcher;
        this.context = state;
    }

    /**
     * The String stored in context is handed to the connect handler as text when the action runs.
     */
    public DeferredScreenSource(t_2 scope, b0_2 callback, WaVm vm, Repository repository, String text, s3 launcher) {
        this.kind = 2;
        this.scope = scope;
        this.callback = callback;
        this.item = vm;
        this.repository = repository;
        this.context = text;
        this.launcher = launcher;
    }

    /**
     * Unlike the other constructors, this one puts the b0_2 state into item and the view model
     * into context.
     */
    public DeferredScreenSource(t_2 scope, b0_2 callback, b0_2 state, WaTrainingVm vm, Repository repository, s3 launcher) {
        this.kind = 3;
        this.scope = scope;
        this.callback = callback;
        this.item = state;
        this.context = vm;
        this.repository = repository;
        this.launcher = launcher;
    }

    public DeferredScreenSource(WaVm vm, t_2 scope, b0_2 callback, s3 launcher, Context context, Repository repository) {
        this.kind = 4;
        this.item = vm;
        this.scope = scope;
        this.callback = callback;
        this.launcher = launcher;
        this.context = context;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Each cast matches what the constructor for that kind stored, and the final fields cannot
        // be reassigned, so the casts hold for any instance built through these constructors.
        switch (this.kind) {
            case 0:
                {
                    ProductFile file = (ProductFile)this.item;
                    return MarketplaceScreenKt$FilesDialog$3.startDownload(file, this.scope, this.callback, this.repository, (Context)this.context, this.launcher);
                }
            case 1:
                return MarketplaceScreenKt$MarketplaceScreen$3$2.openProduct(this.scope, (Product)this.item, this.repository, this.callback, this.launcher, (b0_2)this.context);
            case 2:
                {
                    WaVm vm = (WaVm)this.item;
                    return WhatsAppScreensKt$ConnectCard$3.connect(this.scope, this.callback, vm, this.repository, (String)this.context, this.launcher);
                }
            case 3:
                {
                    b0_2 state = (b0_2)this.item;
                    WaTrainingVm vm = (WaTrainingVm)this.context;
                    return WhatsAppScreensKt$TrainingTab$3$18.submit(this.scope, this.callback, state, vm, this.repository, this.launcher);
                }
            // Only kind 4 reaches here through the constructors.
            default:
                return WhatsAppScreensKt.startConnection((WaVm)this.item, this.scope, this.callback, this.launcher, (Context)this.context, this.repository);
        }
    }
}
