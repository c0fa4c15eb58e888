/*
 * Stores the arguments of either a list row or the service sheet so the call can be replayed as a
 * two-argument function. The field names follow the service sheet. For kind 0, service holds the
 * row's first string, cartLine holds the r_2 and cartVm holds the second string, and case 0 casts
 * them back in that arrangement. Both branches pass the captured values first, then the two invoke
 * arguments, unboxing the second from an Integer.
 */
package com.fenvoro.app.ui.components;

import K2.c_2;

import X2.a_2;
import X2.e_2;

import a0.r_2;

import com.fenvoro.app.data.Service;
import com.fenvoro.app.ui.order.CartLine;
import com.fenvoro.app.ui.order.CartVm;
import com.fenvoro.app.ui.order.OrderScreenKt;

import O.l_2;

/**
 * Composable lambda that calls either a list row or the service sheet with its
 * captured arguments; {@code kind} selects which one.
 */
public final class OrderComponentLambda implements e_2 {
    /**
     * Only 0, from the String constructor, or 1, from the Service constructor.
     */
    public final int kind;
    public final Object service;
    public final Object cartVm;
    public final Object cartLine;
    public final a_2 callback;
    public final c_2 firstCallback;
    public final c_2 secondCallback;
    public final int firstInt;
    public final int secondInt;

    /**
     * Puts the modifier into cartLine and the second string into cartVm. Case 0 reads them from
     * those same fields, so changing these assignments means changing the casts in invoke as well.
     */
    public OrderComponentLambda(String service, r_2 modifier, String cartLine, e_2 firstCallback, e_2 secondCallback, a_2 callback, int firstInt, int secondInt) {
        this.kind = 0;
        this.service = service;
        this.cartLine = modifier;
        this.cartVm = cartLine;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Keeps every parameter in the field of the same name, so the sheet gets its arguments back in
     * the order they were passed here.
     */
    public OrderComponentLambda(Service service, CartVm cartVm, CartLine cartLine, a_2 callback, a_2 firstCallback, a_2 secondCallback, int firstInt, int secondInt) {
        this.kind = 1;
        this.service = service;
        this.cartVm = cartVm;
        this.cartLine = cartLine;
        this.callback = callback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Casts the callback fields back to e_2, the type the String constructor received them
            // as.
            case 0: {
                return ComponentsKt.invokeListRow(
                        (String) this.service, (r_2) this.cartLine,
                        (String) this.cartVm,
                        (e_2) this.firstCallback,
                        (e_2) this.secondCallback,
                        this.callback,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
            // Passes callback ahead of firstCallback and secondCallback, the same order in which
            // the Service constructor received them.
            default: {
                return OrderScreenKt.invokeServiceSheet(
                        (Service) this.service, (CartVm) this.cartVm,
                        (CartLine) this.cartLine, this.callback,
                        (a_2) this.firstCallback,
                        (a_2) this.secondCallback,
                        this.firstInt, this.secondInt, (l_2) obj,
                        ((Integer) obj2).intValue());
            }
        }
    }
}
