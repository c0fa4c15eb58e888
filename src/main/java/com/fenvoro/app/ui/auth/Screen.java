package com.fenvoro.app.ui.auth;

enum Screen {
    Login,
    TwoFactor,
    Register,
    Forgot;

    /**
     * ENTRIES is computed once from values() and keeps declaration order, Login first and Forgot
     * last.
     */
    private static final R2.a_2 ENTRIES = q0.c_2.n(values());

    public static R2.a_2 getEntries() {
        return ENTRIES;
    }
}
