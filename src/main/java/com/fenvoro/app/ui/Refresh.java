/*
 * Holds one process-wide integer state flow, starting at 0, that screens can collect and change.
 */
package com.fenvoro.app.ui;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Refresh {
    public static final int $stable = 8;
    public static final Refresh INSTANCE = new Refresh();
    /**
     * StateFlow ignores a value equal to the current one, so collectors only see a change when the
     * number differs.
     */
    private static final MutableStateFlow<Integer> tick = StateFlowKt.MutableStateFlow(0);

    private Refresh() {
    }

    public final MutableStateFlow<Integer> getTick() {
        return tick;
    }
}
