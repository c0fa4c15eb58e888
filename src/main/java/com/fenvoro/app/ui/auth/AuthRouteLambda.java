/*
 * Wraps one argument and a changed mask into a two-argument function. When invoked with a composer
 * and flag word, it selects by kind one of five single-argument renderers from the auth, profile
 * and tools screens, and casts arg to the type that renderer needs.
 */
package com.fenvoro.app.ui.auth;

import com.fenvoro.app.ui.profile.ProfileKt;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

public final class AuthRouteLambda implements X2.TwoArgFunction {
    public final int kind;
    public final Object arg;
    public final int changed;

    /**
     * Parameter order is changed, kind, arg. The caller must pair kind with an arg of the matching
     * type, or invoke throws ClassCastException.
     */
    public AuthRouteLambda(int changed, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                return AuthKt.renderLoginForm((X2.NoArgFunction) this.arg, this.changed, (O.Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ProfileKt.groupContent((X2.TwoArgFunction) this.arg, this.changed, (O.Composer) composer, ((Integer) flags).intValue());
            case 2:
                return WhatsAppScreensKt.trainingTab((org.json.JSONObject) this.arg, this.changed, (O.Composer) composer, ((Integer) flags).intValue());
            case 3:
                return WhatsAppScreensKt.scrollColumn((X2.ThreeArgFunction) this.arg, this.changed, (O.Composer) composer, ((Integer) flags).intValue());
            // Kind 4 and any unmatched code render statusPill, so arg must then be a String.
            default:
                return WhatsAppScreensKt.statusPill((String) this.arg, this.changed, (O.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
