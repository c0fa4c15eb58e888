/*
 * Wraps the NewTicketIcon and SendIcon singletons in W.d_2 objects once, at class load, keyed
 * -1688838579 and 1197884354, and returns the same wrapper from each getter on every call.
 */
package com.fenvoro.app.ui.profile;

import W.d_2;

import X2.Function2;

public final class ComposableSingletons$SupportKt {
    public static final ComposableSingletons$SupportKt INSTANCE = new ComposableSingletons$SupportKt();
    private static Function2 _lambda$_1688838579;
    private static Function2 lambda$1197884354;

    static {
        ComposableSingletons$SupportKt$NewTicketIcon newTicketIcon = ComposableSingletons$SupportKt$NewTicketIcon.INSTANCE;
        _lambda$_1688838579 = new d_2(-1688838579, newTicketIcon, false);
        ComposableSingletons$SupportKt$SendIcon sendIcon = ComposableSingletons$SupportKt$SendIcon.INSTANCE;
        lambda$1197884354 = new d_2(1197884354, sendIcon, false);
    }

    /**
     * Returns the NewTicketIcon wrapper; its field name carries the key -1688838579, with _
     * standing for the minus sign.
     */
    public final Function2 getLambda$_1688838579$app_release() {
        return _lambda$_1688838579;
    }

    /**
     * Returns the SendIcon wrapper, keyed 1197884354.
     */
    public final Function2 getLambda$1197884354$app_release() {
        return lambda$1197884354;
    }
}
