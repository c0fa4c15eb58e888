/*
 * A no-argument callback over three untyped values. Kind 0 calls resetForm and passes them in the
 * order second, first, third. Any other kind calls resendVerificationEmail with first as the t_2,
 * second as the s3 and third as the Repository.
 */
package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import Y.s_2;

import com.fenvoro.app.data.Repository;

import i3.t_2;

import X2.a_2;

public final class ProfileTripleAction implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing checks that the value types match kind until invoke casts them.
     */
    public ProfileTripleAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$1$3$1$5.resetForm((b0_2) second, (s_2) first, (b0_2) third);
            default:
                return ProfileKt.resendVerificationEmail((t_2) first, (s3) second, (Repository) third);
        }
    }
}
