/*
 * Holds the three inbox composable bodies, each wrapped once in a W.d_2 with a fixed int key, and
 * exposes them through getters. The numeric suffix of each field and getter matches that key, not
 * the $N class number.
 */
package com.fenvoro.app.ui.inbox;

import W.d_2;

import X2.e_2;
import X2.f_2;

public final class ComposableSingletons$InboxScreenKt {
    public static final ComposableSingletons$InboxScreenKt INSTANCE = new ComposableSingletons$InboxScreenKt();
    private static e_2 _lambda$_96935893 = new d_2(-96935893, ComposableSingletons$InboxScreenKt$3.INSTANCE, false);
    private static e_2 _lambda$_789547930 = new d_2(-789547930, ComposableSingletons$InboxScreenKt$1.INSTANCE, false);
    private static f_2 _lambda$_955426418 = new d_2(-955426418, ComposableSingletons$InboxScreenKt$2.INSTANCE, false);

    public final e_2 getLambda$_789547930$app_release() {
        return _lambda$_789547930;
    }

    public final f_2 getLambda$_955426418$app_release() {
        return _lambda$_955426418;
    }

    public final e_2 getLambda$_96935893$app_release() {
        return _lambda$_96935893;
    }
}
