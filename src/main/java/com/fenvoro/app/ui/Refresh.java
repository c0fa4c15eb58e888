package com.fenvoro.app.ui;

import m3.C_2;
import m3.u_2;

public final class Refresh {
    public static final int $stable = 8;
    public static final Refresh INSTANCE = new Refresh();
    /**
     * One shared tick for the whole process, starting at 0.
     */
    private static final u_2 tick = C_2.b(0);

    private Refresh() {
    }

    public final u_2 getTick() {
        return tick;
    }
}
