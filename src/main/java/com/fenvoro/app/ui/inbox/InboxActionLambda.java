/*
 * Callback that picks one of three inbox handlers by kind, casting target to InboxVm for kinds 0
 * and 1 and to w_2 for any other kind.
 */
package com.fenvoro.app.ui.inbox;

import v.w_2;

public final class InboxActionLambda implements X2.a_2 {
    public final int kind;
    public final Object target;

    public InboxActionLambda(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return InboxScreenKt$InboxScreen$3$2.markAllRead((InboxVm) target);
            case 1: return InboxScreenKt.reloadInbox((InboxVm) target);
            default: return InboxScreenKt.isNearEnd((w_2) target);
        }
    }
}
