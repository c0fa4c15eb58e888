/*
 * Builds lazy list content by passing the list scope argument, together with the captured values,
 * to either the service list content function or the order detail content function. Each of the
 * two constructors fixes kind and fills the shared fields with values of its own, and invoke casts
 * those fields back using the same mapping. A constructor and its invoke branch must therefore
 * agree field by field. The fields first, second, sixth, seventh, category and label are typed
 * Object because their types change with kind; category, for example, holds a Category for kind 0
 * and a Context for kind 1.
 */
package com.fenvoro.app.ui.order;

import L.s3;

import O.b0_2;

import X2.c_2;

import Y.s_2;

import android.content.Context;

import com.fenvoro.app.data.Category;
import com.fenvoro.app.data.Order;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.orders.OrderDetailScreenKt;
import com.fenvoro.app.ui.orders.OrderVm;

import i3.t_2;

import u1.D_2;

import v.q_2;

/**
 * Lazy list content builder. Kind 0 builds the service list, kind 1 the order details;
 * the generic fields hold different captured values for each kind.
 */
public final class OrderDetailBuilder implements c_2 {
    /**
     * Set to 0 or 1 only by the two constructors. It decides both how the generic fields are cast
     * back and which content function runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final b0_2 third;
    public final b0_2 fourth;
    public final b0_2 fifth;
    public final Repository repository;
    public final t_2 session;
    public final Object sixth;
    public final Object seventh;
    /**
     * Holds a Category for kind 0 and a Context for kind 1, whatever the name suggests.
     */
    public final Object category;
    /**
     * Holds a String for kind 0 and the D_2 value for kind 1.
     */
    public final Object label;

    /**
     * Kind 0 constructor. It puts the two extra b0_2 holders into sixth and seventh, where the
     * kind 0 branch of invoke reads them back as b0_2.
     */
    public OrderDetailBuilder(s_2 serviceStore, c_2 oneArgFunction, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, Repository repository, Category category, String str, b0_2 mutableState4, b0_2 mutableState5, t_2 session) {
        this.kind = 0;
        this.first = serviceStore;
        this.second = oneArgFunction;
        this.third = mutableState;
        this.fourth = mutableState2;
        this.fifth = mutableState3;
        this.repository = repository;
        this.category = category;
        this.label = str;
        this.sixth = mutableState4;
        this.seventh = mutableState5;
        this.session = session;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                q_2 listScope = (q_2) value;
                b0_2 sixthState = (b0_2) this.sixth;
                b0_2 seventhState = (b0_2) this.seventh;
                // Passes every captured value in the order the kind 0 constructor received them,
                // with the list scope last.
                return OrderScreenKt.serviceListContent((s_2) this.first, (c_2) this.second, this.third, this.fourth, this.fifth, this.repository, (Category) this.category, (String) this.label, sixthState, seventhState, this.session, listScope);
            // Any kind other than 0 reads the kind 1 layout: sixth as OrderVm, seventh as CartVm,
            // category as Context and label as D_2.
            default:
                q_2 detailListScope = (q_2) value;
                OrderVm orderVm = (OrderVm) this.sixth;
                CartVm cartVm = (CartVm) this.seventh;
                D_2 navController = (D_2) this.label;
                // The arguments follow the kind 1 constructor's parameter order exactly, with the
                // scope added last.
                return OrderDetailScreenKt.orderDetailContent((Order) this.first, this.repository, this.session, (s3) this.second, orderVm, this.third, this.fourth, cartVm, (Context) this.category, navController, this.fifth, detailListScope);
        }
    }

    /**
     * Kind 1 constructor. It stores the order, its collaborators and three b0_2 holders so that
     * the default branch can pass them on in the same order they arrive here.
     */
    public OrderDetailBuilder(Order order, Repository repository, t_2 session, s3 prefs, OrderVm orderVm, b0_2 mutableState, b0_2 mutableState2, CartVm cartVm, Context context, D_2 navController, b0_2 mutableState3) {
        this.kind = 1;
        this.first = order;
        this.repository = repository;
        this.session = session;
        this.second = prefs;
        this.sixth = orderVm;
        this.third = mutableState;
        this.fourth = mutableState2;
        this.seventh = cartVm;
        this.category = context;
        this.label = navController;
        this.fifth = mutableState3;
    }
}
