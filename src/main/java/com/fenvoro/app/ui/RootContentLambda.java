/*
 * Replays a startup-splash redraw for a stored repository and index: mode 0 calls
 * recomposeStartupSplashInPlace, and any other mode calls recomposeStartupSplash.
 */
package com.fenvoro.app.ui;

import O.Composer;

import X2.Function2;

import com.fenvoro.app.data.Repository;

public final class RootContentLambda implements Function2 {
    public final int mode;
    public final Repository repository;
    public final int index;

    public RootContentLambda(Repository repository, int index, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (this.mode) {
            case 0 -> {
                // The composer and the boxed flags come from the caller; a non-Integer flag
                // argument fails the cast with ClassCastException.
                yield AppRootKt.recomposeStartupSplashInPlace(this.repository, this.index, (Composer) composer, (Integer) changed);
            }
            default -> {
                yield AppRootKt.recomposeStartupSplash(this.repository, this.index, (Composer) composer, (Integer) changed);
            }
        };
    }
}
