package com.fenvoro.app.ui.theme;

import O.l_2;
import O.p_2;

/** `LocalExtra.current` — reads the theme-extras composition local. */
public final class LL {
    public static final int $stable = 0;
    public static final LL INSTANCE = new LL();

    private LL() {
    }

    /**
     * $changed is not read. The value is cast to Extra, so the local must hold an Extra.
     */
    public final Extra getExtra(l_2 $composer, int $changed) {
        p_2 composerImpl = (p_2) $composer;
        composerImpl.W(1564612573);
        Extra extra = (Extra) composerImpl.k(ThemeKt.getLocalExtra());
        composerImpl.p(false);
        return extra;
    }
}
