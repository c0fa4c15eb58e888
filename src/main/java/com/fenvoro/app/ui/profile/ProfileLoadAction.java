/*
 * Kind 0 passes load as an s_2, device as a String and the argument as a Boolean to
 * onScopeToggled. Any other kind passes load as a Load.Ok, device as a D_2 and the argument as a
 * q_2 to buildTicketsList.
 */
package com.fenvoro.app.ui.profile;

import X2.c_2;

import com.fenvoro.app.ui.Load;

import u1.D_2;

import Y.s_2;

import v.q_2;

public final class ProfileLoadAction implements c_2 {
    public final int kind;
    public final Object device;
    public final Object load;

    public ProfileLoadAction(int kind, Object load, Object device) {
        this.kind = kind;
        this.load = load;
        this.device = device;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object device = this.device;
        Object load = this.load;
        switch (kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$5.onScopeToggled((s_2) load, (String) device, ((Boolean) obj).booleanValue());
            default:
                return SupportKt.buildTicketsList((Load.Ok) load, (D_2) device, (q_2) obj);
        }
    }
}
