/*
 * Holds a UriHandler and a url so that a tap can act on them later. Kind 0 calls openPrivacyLink
 * and any other kind calls openTermsLink, both with the same handler and url.
 */
package com.fenvoro.app.ui.auth;

import z0.UriHandler;

public final class AuthStringThunk implements X2.NoArgFunction {
    public final int kind;
    public final UriHandler uriHandler;
    public final String url;

    public AuthStringThunk(UriHandler uriHandler, String url, int kind) {
        this.kind = kind;
        this.uriHandler = uriHandler;
        this.url = url;
    }

    @Override // X2.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AuthKt.openPrivacyLink(this.uriHandler, this.url);
            default:
                return AuthKt.openTermsLink(this.uriHandler, this.url);
        }
    }
}
