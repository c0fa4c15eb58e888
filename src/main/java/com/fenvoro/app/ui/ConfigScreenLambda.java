/*
 * Replays one redraw over a stored config and index: mode 0 calls
 * AppRootKt.recomposeUpdateRequired, and any other mode calls AuthKt.renderLegalLinks.
 */
package com.fenvoro.app.ui;

import O.Composer;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.ui.auth.AuthKt;

import X2.Function2;

public final class ConfigScreenLambda implements Function2 {
    public final int mode;
    public final AppConfigData config;
    public final int index;

    public ConfigScreenLambda(AppConfigData config, int index, int mode) {
        this.mode = mode;
        this.config = config;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (this.mode) {
            case 0 -> {
                // The change flags arrive boxed and are cast to Integer, so a non-Integer argument
                // throws ClassCastException.
                yield AppRootKt.recomposeUpdateRequired(this.config, this.index, (Composer) composer, (Integer) changed);
            }
            default -> {
                yield AuthKt.renderLegalLinks(this.config, this.index, (Composer) composer, (Integer) changed);
            }
        };
    }
}
