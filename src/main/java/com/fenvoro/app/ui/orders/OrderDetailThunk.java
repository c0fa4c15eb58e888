/*
 * Packs two order detail actions into one callback class. Each constructor sets kind and fills the
 * shared fields, and invoke casts them back and forwards them: kind 0 calls repeatOrder$lambda$7
 * and kind 1 calls invoke$cancel. All fields are final, so kind cannot change after construction.
 */
package com.fenvoro.app.ui.orders;

import L.s3;

import O.b0_2;

import X2.Function0;

import android.content.Context;

import com.fenvoro.app.data.Order;
import com.fenvoro.app.data.OrderItem;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.order.CartVm;

import i3.t_2;

import u1.D_2;

/**
 * Zero-argument callback for the order detail screen actions; each constructor
 * fixes the action and the values it captures.
 */
public final class OrderDetailThunk implements Function0 {
    /**
     * The fields are shared by both actions, and their names fit only one of them. For kind 0,
     * repo holds an Order and vm a D_2. For kind 1, context holds a second b0_2 and repo a
     * Repository.
     */
    public final Object context;
    public final s3 host;
    public final int kind;
    public final Object item;
    public final t_2 provider;
    public final Object repo;
    public final b0_2 state;
    public final Object vm;

    public OrderDetailThunk(t_2 provider, b0_2 state, CartVm cartVm, Order order, s3 host, Context context, D_2 nav) {
        this.kind = 0;
        this.provider = provider;
        this.state = state;
        this.item = cartVm;
        this.repo = order;
        this.host = host;
        this.context = context;
        this.vm = nav;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Arguments are passed back in the order the kind-0 constructor received them,
                // each cast to its original type.
                return OrderDetailScreenKt$OrderDetailScreen$2$3$1$4.repeatOrder$lambda$7(this.provider, this.state, (CartVm) this.item, (Order) this.repo, this.host, (Context) this.context, (D_2) this.vm);
            default:
                return OrderDetailScreenKt$OrderDetailScreen$3$2.invoke$cancel((OrderItem) this.item, this.state, (Repository) this.repo, this.provider, (b0_2) this.context, (OrderVm) this.vm, this.host);
        }
    }

    public OrderDetailThunk(OrderItem orderItem, b0_2 state, Repository repo, t_2 provider, b0_2 dialogState, OrderVm orderVm, s3 host) {
        this.kind = 1;
        this.item = orderItem;
        this.state = state;
        this.repo = repo;
        this.provider = provider;
        this.context = dialogState;
        this.vm = orderVm;
        this.host = host;
    }
}
