/*
 * Five app stages in declared order, with ENTRIES built once from values().
 */
package com.fenvoro.app.ui;

enum Stage {
    Config,
    Update,
    Onboarding,
    Auth,
    Main;

    private static final R2.a_2 ENTRIES = q0.c_2.n(values());

    public static R2.a_2 getEntries() {
        return ENTRIES;
    }
}
