/*
 * Lays out a header row: a y2_2.e call wired to onBack with the back lambda as its content, then
 * the title text, then the actions lambda given the row scope. BackHeader first folds change
 * checks and default bits into a flags value. It uses that value to decide whether the body may be
 * bypassed and to forward each argument's flags to the children. Finally it stores a
 * BackHeaderRestart, built from the original arguments, on the update scope.
 */
package com.fenvoro.app.ui.components;

import J0.M_2;

import K2.Unit;

import L.f4;
import L.k4;
import L.l4;
import L.y2_2;

import O.ComposerImpl;
import O.n0_2;
import O.t0_2;

import X2.a_2;
import X2.f_2;

import a0.i_2;
import a0.r_2;

import androidx.compose.foundation.layout.c_2;

import t.h0_2;
import t.i0_2;
import t.j_2;
import t.k0_2;

import y0.g_2;
import y0.h_2;

public final class HeadersKt {
    public static final void BackHeader(String title, a_2 onBack, r_2 modifier, f_2 actions, O.Composer composer, int changed, int defaults) {
        Y2.Intrinsics.f(title, "title");
        Y2.Intrinsics.f(onBack, "onBack");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(975029976);
        // dirty keeps two bits per argument: title at 6, onBack at 48, modifier at 384 and actions
        // at 3072. A default bit fills both bits of a pair, and bits already present in changed
        // are kept. Otherwise a true g() or i() result picks the higher value (4, 32, 256, 2048)
        // and a false one the lower value (2, 16, 128, 1024).
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.i(onBack) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        r_2 headerModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            headerModifier = modifier;
        } else if ((changed & 384) == 0) {
            headerModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        } else {
            headerModifier = modifier;
        }
        int actionsDefault = defaults & 8;
        f_2 headerActions;
        if (actionsDefault != 0) {
            dirty |= 3072;
            headerActions = actions;
        } else if ((changed & 3072) == 0) {
            headerActions = actions;
            dirty |= composerImpl.i(actions) ? 2048 : 1024;
        } else {
            headerActions = actions;
        }
        // 1171 covers bit 0 and the lower bit of each pair, so 1170 means every argument reported
        // its lower value and bit 0 is clear. For example, 2|16|128|1024 = 1170 may bypass; if
        // g(title) is true, 4 replaces 2, and 1172 & 1171 = 1168 makes the body run.
        if ((dirty & 1171) == 1170 && composerImpl.B()) {
            composerImpl.R();
        } else {
            r_2 modifierCompanion = a0.o_2.a;
            // Defaults are applied only inside the body. On a bypass, the restart below therefore
            // receives modifier and actions as they were passed, together with defaults so this
            // step can be redone.
            if (modifierDefault != 0) {
                headerModifier = modifierCompanion;
            }
            headerActions = actionsDefault != 0 ? ComposableSingletons$HeadersKt.INSTANCE.getLambda$_2004127311$app_release() : headerActions;
            // The caller's modifier comes first; c_2.a and t.c_2.m are chained after it, and then
            // a_2.l is applied with 4 for both values.
            r_2 insetModifier = t.c_2.m(headerModifier.c(c_2.a));
            float padding = 4;
            r_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(insetModifier, padding, padding);
            i_2 verticalAlignment = a0.c_2.n;
            // The row takes j_2.a and the vertical alignment a0.c_2.n; the node sequence that
            // follows is closed by p(true) after the actions run.
            i0_2 rowPolicy = h0_2.a(j_2.a, verticalAlignment, composerImpl, 48);
            int keyHash = composerImpl.P_3;
            n0_2 localMap = composerImpl.m();
            r_2 materializedModifier = a0.a_2.c(composerImpl, paddedModifier);
            y0.j_2.c.getClass();
            h_2 nodeFactory = y0.i_2.b;
            composerImpl.a0();
            if (composerImpl.O_3) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.k0();
            }
            O.b_2.w(composerImpl, y0.i_2.f, rowPolicy);
            O.b_2.w(composerImpl, y0.i_2.e, localMap);
            g_2 setKeyHash = y0.i_2.g;
            if (composerImpl.O_3 || !Y2.Intrinsics.a(composerImpl.L(), keyHash)) {
                A2.d_2.s(keyHash, composerImpl, keyHash, setKeyHash);
            }
            O.b_2.w(composerImpl, y0.i_2.d, materializedModifier);
            k0_2 rowScope = k0_2.a;
            // dirty >> 3 & 14 moves onBack's bits into the slot of the first argument, so 32
            // becomes 4; 196608 is ORed in as it stands.
            y2_2.e(onBack, null, false, null, ComposableSingletons$HeadersKt.INSTANCE.getLambda$2088575577$app_release(),
                    composerImpl, dirty >> 3 & 14 | 196608, 30);
            M_2 titleStyle = ((k4) composerImpl.k(l4.a)).g;
            // dirty & 14 forwards the title's bits unchanged; the style is field g of the value
            // looked up with l4.a.
            f4.b(title, rowScope.b(modifierCompanion), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composerImpl, dirty & 14, 3120, 55292);
            // The actions bits move from 1024/2048 to 16/32 (2048 >> 6 = 32), and 6 fills both
            // bits of the scope argument.
            headerActions.invoke(rowScope, composerImpl, 6 | dirty >> 6 & 112);
            composerImpl.p(true);
        }
        t0_2 updateScope = composerImpl.t();
        if (updateScope != null) {
            // Receives the caller's changed and defaults rather than dirty, so the flags are
            // computed afresh on each restart.
            updateScope.d = new com.fenvoro.app.ui.auth.BackHeaderRestart(title, onBack, headerModifier, headerActions, changed, defaults);
        }
    }

    private static final Unit BackHeader$lambda$1(String title, a_2 onBack, r_2 modifier, f_2 actions, int changed, int defaults, O.Composer composer, int force) {
        // Bit 0 is forced on before O.b_2.z, so changed 2 becomes 3.
        BackHeader(title, onBack, modifier, actions, composer, O.b_2.z(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Public entry point that only forwards to the private helper with the same arguments.
     */
    public static Unit backHeaderUpdate(String title, a_2 onBack, r_2 modifier, f_2 actions, int changed, int defaults, O.Composer composer, int force) {
        return BackHeader$lambda$1(title, onBack, modifier, actions, changed, defaults, composer, force);
    }
}
