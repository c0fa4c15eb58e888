/*
 * A no-argument callback that opens a link from the stored c_2, I0_2 and tag String. Kind 0 calls
 * openLink, kind 1 calls openTermsLink, and any other value calls openPrivacyLink.
 */
package com.fenvoro.app.ui.profile;

import v.c_2;

import z0.I0_2;

import X2.a_2;

public final class ProfileKeyActions implements a_2 {
    public final int kind;
    public final I0_2 flow;
    public final String tag;
    public final c_2 source;

    public ProfileKeyActions(c_2 source, I0_2 flow, String tag, int kind) {
        this.kind = kind;
        this.source = source;
        this.flow = flow;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // tag is passed as the title argument in every branch.
        String title = this.tag;
        I0_2 flow = this.flow;
        c_2 source = this.source;
        switch (kind) {
            case 0:
                return ProfileKt$ApiKeysScreen$1$3$1$1$1.openLink(source, flow, title);
            case 1:
                return ProfileKt$ProfileScreen$2$2$1$5$1.openTermsLink(source, flow, title);
            default:
                return ProfileKt$ProfileScreen$2$2$1$5$1.openPrivacyLink(source, flow, title);
        }
    }
}
