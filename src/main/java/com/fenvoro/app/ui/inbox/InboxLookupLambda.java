/*
 * Callback that passes source to openNotificationPrefs when kind is 0 and to navigateBack for
 * every other kind, returning that call's result.
 */
package com.fenvoro.app.ui.inbox;

import u1.D_2;

public final class InboxLookupLambda implements X2.a_2 {
    public final D_2 source;
    public final int kind;

    public InboxLookupLambda(D_2 source, int kind) { this.source = source; this.kind = kind; }

    @Override
    public final Object invoke() {
        return kind == 0
            ? InboxScreenKt$InboxScreen$3$2.openNotificationPrefs(source)
            : InboxScreenKt.navigateBack(source);
    }
}
