/*
 * Starts a service load for a category by handing ten captured values to one of two helpers: the
 * session, repository, category, label, store and five b0_2 holders. Kind 0 calls launchNext and
 * any other kind calls loadServices. Both helpers receive the same values in the same order, so
 * the two paths differ only in which helper runs. Because the store and holders are object
 * references shared with their creator, the instance keeps no state of its own beyond kind.
 */
package com.fenvoro.app.ui.order;

import O.b0_2;

import X2.a_2;

import Y.s_2;

import com.fenvoro.app.data.Category;
import com.fenvoro.app.data.Repository;

import i3.t_2;

/** No-argument callback that loads services for a category, selected by kind. */
public final class OrderServiceAction implements a_2 {
    public final int kind;
    public final t_2 session;
    public final Repository repository;
    public final Category category;
    public final String label;
    public final s_2 store;
    public final b0_2 first;
    public final b0_2 second;
    public final b0_2 third;
    public final b0_2 fourth;
    public final b0_2 fifth;

    /**
     * Ten captured values come before kind. The five b0_2 arguments are stored as first through
     * fifth in the order given, and the helpers receive them in that same order.
     */
    public OrderServiceAction(t_2 session, Repository repository, Category category, String str, s_2 serviceStore, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, int kind) {
        this.kind = kind;
        this.session = session;
        this.repository = repository;
        this.category = category;
        this.label = str;
        this.store = serviceStore;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.fourth = mutableState4;
        this.fifth = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // These locals only rename second and third; launchNext still receives the holders
                // in field order, first through fifth.
                b0_2 mutableState = this.second;
                b0_2 mutableState2 = this.third;
                return OrderScreenKt$ServiceList$2$4$1$4$1.launchNext(this.session, this.repository, this.category, this.label, this.store, this.first, mutableState, mutableState2, this.fourth, this.fifth);
            default:
                s_2 serviceStore = this.store;
                b0_2 mutableState3 = this.second;
                b0_2 mutableState4 = this.third;
                return OrderScreenKt.loadServices(this.session, this.repository, this.category, this.label, serviceStore, this.first, mutableState3, mutableState4, this.fourth, this.fifth);
        }
    }
}
