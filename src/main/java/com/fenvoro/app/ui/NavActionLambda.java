/*
 * Runs one of two actions on a stored navigator: mode 0 calls incrementAttempt, and any other mode
 * calls markSignedIn.
 */
package com.fenvoro.app.ui;

import O.a0_2;
import O.b0_2;

import X2.Function0;

public final class NavActionLambda implements Function0 {
    public final int mode;
    public final b0_2 navigator;

    public NavActionLambda(b0_2 navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        return switch (this.mode) {
            case 0 -> {
                // Casts the b0_2 field to a0_2, so mode 0 needs a navigator that is also an a0_2.
                yield AppRootKt$AppRoot$1$6$2.incrementAttempt((a0_2)this.navigator);
            }
            default -> {
                yield AppRootKt$AppRoot$1$6$2.markSignedIn(this.navigator);
            }
        };
    }
}
