/*
 * A no-argument copy action built from an h0_2, an item, a scope and an s3. Kind 0 calls copyKey,
 * treating item as a String and user as a D_2. Any other kind calls copyReferralLink, treating
 * item as a Referral and user as a Context.
 */
package com.fenvoro.app.ui.profile;

import L.s3;

import android.content.Context;

import com.fenvoro.app.data.Referral;

import i3.t_2;

import u1.D_2;

import z0.h0_2;

import X2.a_2;

public final class ProfileReferralAction implements a_2 {
    public final int kind;
    public final h0_2 host;
    public final Object item;
    public final Object user;
    public final t_2 scope;
    public final s3 session;

    /**
     * The parameter order differs from the field order: user comes fifth, after session, and kind
     * comes last.
     */
    public ProfileReferralAction(h0_2 host, Object item, t_2 scope, s3 session, Object user, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.scope = scope;
        this.session = session;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object user = this.user;
        Object item = this.item;
        t_2 scope = this.scope;
        h0_2 host = this.host;
        s3 session = this.session;
        switch (kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$1$3$1$2$1$1.copyKey(host, (String) item, scope, session, (D_2) user);
            default:
                return ProfileKt.copyReferralLink(host, (Referral) item, scope, session, (Context) user);
        }
    }
}
