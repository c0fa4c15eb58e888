/*
 * Runs one of three home-screen actions with a captured object and a b0_2 state when invoked with
 * no arguments. The caller passes kind and must pair it with a matching context. Kinds 0 and 1
 * cast the context to D_2, and every other kind casts it to Repository.
 */
package com.fenvoro.app.ui.home;

import O.b0_2;

import com.fenvoro.app.data.Repository;

import u1.D_2;

import X2.a_2;

/**
 * No-argument home screen action that works on a captured state;
 * {@code kind} selects which one.
 */
public final class HomeThunk implements a_2 {
    /**
     * Chosen by the caller, not fixed by a constructor, so it must agree with the runtime type of
     * context.
     */
    public final int kind;
    public final Object context;
    public final b0_2 state;

    public HomeThunk(Object context, b0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return HomeScreenKt.clearServiceAndCheckout((D_2) this.context, this.state);
            }
            case 1: {
                return HomeScreenKt.clearServiceAndOpenOrderTab((D_2) this.context, this.state);
            }
            // Reached for kind 2 and any value other than 0 or 1. Here a D_2 context fails the
            // cast.
            default: {
                return HomeScreenKt$HomeScreen$2$3$1$5$1.markNotificationPromptShown((Repository) this.context, this.state);
            }
        }
    }
}
