/*
 * Draws a brand mark at a given size. The Repository's config, reached through
 * CommonKt.getLocalRepo(), supplies a logo URL and an app name, and BrandLogo_8Feqmps passes them
 * to ImageLoaderKt.RemoteImage together with a content lambda that paints a gradient box holding a
 * letter taken from the name. The config state is read again through BrandLogo_8Feqmps$lambda$0
 * each time a value is needed. When the composer returns an update scope, a restart lambda is
 * stored on it that calls back in through brandLogoRestart with the same size.
 */
package com.fenvoro.app.ui.components;

import C.j0_2;

import K2.Unit;

import L.f4;

import O.X0_2;
import O.b0_2;
import O.n0_2;
import O.ComposerImpl;
import O.t0_2;

import a0.a_2;
import a0.r_2;

import androidx.compose.foundation.layout.c_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.Branding;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.CommonKt;
import com.fenvoro.app.ui.theme.ThemeKt;

import g3.g_2;

import java.util.Locale;

import w0.I;

import y0.h_2;
import y0.i_2;
import y0.j_2;

public final class BrandKt {
    /**
     * Every measurement scales with size: the shape value is 0.3×size, the image request 3×size
     * and the letter text 0.42×size, so size 40 gives 12, 120 and 16.8.
     */
    public static final void BrandLogo_8Feqmps(float $size, O.Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-772488025);
        // d() is consulted only when bits 1–2 of changed are clear: true ORs in 4 and false ORs in
        // 2. Masking with 3 turns 4 into 0, so the body runs, and 2 into 2, so B() decides whether
        // only R() is called. For example, changed 0 with d() false gives 2 & 3 = 2.
        if ((((changed & 6) == 0 ? (composerImpl.d($size) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.B()) {
            composerImpl.R();
        } else {
            // The Repository comes from the composer's k() lookup with CommonKt.getLocalRepo(),
            // and O.b_2.k turns its config into a state object that all later config reads go
            // through.
            b0_2 configState = O.b_2.k(((Repository) composerImpl.k(CommonKt.getLocalRepo())).getState().getConfig(), composerImpl, 0);
            B.d_2 shape = B.e_2.a(0.3F * $size);
            AppConfigData config = BrandLogo_8Feqmps$lambda$0(configState);
            // Used as the content description when there is no config, so the description, unlike
            // appName, has no "FenvoRo" fallback.
            String missingName = null;
            Branding branding;
            String logoUrl;
            // logoUrl ends up null whenever either the config or its branding is null.
            if (config != null && (branding = config.getBranding()) != null) {
                logoUrl = branding.getLogoUrl();
            } else {
                logoUrl = null;
            }
            AppConfigData nameConfig = BrandLogo_8Feqmps$lambda$0(configState);
            String appName;
            // Falls back to "FenvoRo" when the config or its app name is null. The initial below
            // is uppercased with Locale.ROOT, so it does not vary with the device locale.
            if (nameConfig == null || (appName = nameConfig.getAppName()) == null) {
                appName = "FenvoRo";
            }
            // First letter of the app name, shown in place of the logo image
            String $letter = g_2.f0(g_2.g0(appName).toString(), 1).toUpperCase(Locale.ROOT);
            a0.o_2 modifierCompanion = a0.o_2.a;
            // The outer modifier applies c_2.j with size and then V.c_2.n with the shape built
            // above.
            r_2 clippedModifier = V.c_2.n(c_2.j(modifierCompanion, $size), shape);
            I boxPolicy = t.o_2.d(a0.c_2.h, false);
            // keyHash and localMap are captured before a0() opens the node, and p(true) at the end
            // of this branch closes it; the content lambda repeats the same capture, open, set and
            // close sequence.
            int keyHash = composerImpl.P_3;
            n0_2 localMap = composerImpl.m();
            r_2 materializedModifier = a_2.c(composerImpl, clippedModifier);
            j_2.c.getClass();
            h_2 nodeFactory = i_2.b;
            composerImpl.a0();
            // O_3 chooses between l(nodeFactory) and k0(); the four w() setters that follow run in
            // both cases.
            if (composerImpl.O_3) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.k0();
            }
            O.b_2.w(composerImpl, i_2.f, boxPolicy);
            O.b_2.w(composerImpl, i_2.e, localMap);
            y0.g_2 setKeyHash = i_2.g;
            // The key hash is written only when O_3 is true or L() differs from keyHash, so an
            // unchanged hash is not written again.
            if (composerImpl.O_3 || !Y2.Intrinsics.a(composerImpl.L(), keyHash)) {
                A2.d_2.s(keyHash, composerImpl, keyHash, setKeyHash);
            }
            O.b_2.w(composerImpl, i_2.d, materializedModifier);
            r_2 imageModifier = c_2.j(modifierCompanion, $size);
            AppConfigData descriptionConfig = BrandLogo_8Feqmps$lambda$0(configState);
            String description = descriptionConfig != null ? descriptionConfig.getAppName() : missingName;
            // The int cast truncates toward zero: size 10.5 gives 31.5, stored as 31.
            int imageSize = (int) (3 * $size);
            ImageLoaderKt.RemoteImage(logoUrl, imageModifier, description, imageSize, w0.i_2.b, W.j_2.d(1192850322, new X2.e_2() {
                @Override
                public Object invoke(Object boxComposer, Object boxChanged) {
                    invoke((O.Composer) boxComposer, ((Number) boxChanged).intValue());
                    return Unit.a;
                }

                public final void invoke(O.Composer boxComposer, int boxChanged) {
                    // This is the same bypass test as the outer function, applied to the lambda's
                    // own flags: only when the low two bits equal 2 and B() is true does it call
                    // R() and return without drawing.
                    if ((boxChanged & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) boxComposer;
                        if (skippingComposer.B()) {
                            skippingComposer.R();
                            return;
                        }
                    }
                    // The inner box takes the same c_2.j(size) modifier as the outer one, followed
                    // by the gradient from ThemeKt.getBrandGradient.
                    r_2 gradientModifier = androidx.compose.foundation.a_2.a(c_2.j(a0.o_2.a, $size),
                            ThemeKt.getBrandGradient(boxComposer, 0));
                    a0.j_2 alignment = a0.c_2.h;
                    // The lambda carries only these two values from the outer call.
                    float size = $size;
                    String letter = $letter;
                    I letterBoxPolicy = t.o_2.d(alignment, false);
                    ComposerImpl boxImpl = (ComposerImpl) boxComposer;
                    int boxKeyHash = boxImpl.P_3;
                    n0_2 boxLocalMap = boxImpl.m();
                    r_2 boxModifier = a_2.c(boxComposer, gradientModifier);
                    j_2.c.getClass();
                    h_2 boxNodeFactory = i_2.b;
                    j0_2 applier = boxImpl.a;
                    boxImpl.a0();
                    if (boxImpl.O_3) {
                        boxImpl.l(boxNodeFactory);
                    } else {
                        boxImpl.k0();
                    }
                    O.b_2.w(boxComposer, i_2.f, letterBoxPolicy);
                    O.b_2.w(boxComposer, i_2.e, boxLocalMap);
                    y0.g_2 boxSetKeyHash = i_2.g;
                    if (boxImpl.O_3 || !Y2.Intrinsics.a(boxImpl.L(), boxKeyHash)) {
                        A2.d_2.s(boxKeyHash, boxImpl, boxKeyHash, boxSetKeyHash);
                    }
                    O.b_2.w(boxComposer, i_2.d, boxModifier);
                    long textColor = h0.q_2.c;
                    N0.k_2 fontWeight = N0.k_2.j;
                    f4.b(letter, null, textColor, V0.b_2.C(size * 0.42F, 4294967296L), fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                            boxComposer, 196992, 0, 131026);
                    // Closes the inner node opened by a0() above.
                    boxImpl.p(true);
                }
            }, composerImpl), composerImpl, 221184, 0);
            composerImpl.p(true);
        }
        // t() may return null. Only a non-null scope gets the restart lambda, which passes on the
        // caller's original changed, not the computed flags.
        t0_2 updateScope = composerImpl.t();
        if (updateScope != null) {
            updateScope.d = (restartComposer, force) -> brandLogoRestart($size, changed, (O.Composer) restartComposer, (Integer) force);
        }
    }

    private static final AppConfigData BrandLogo_8Feqmps$lambda$0(X0_2 state) {
        return (AppConfigData) state.getValue();
    }

    private static final Unit BrandLogo_8Feqmps$lambda$2(float size, int changed, O.Composer composer, int force) {
        // Bit 0 is forced on before O.b_2.z, so changed 4 becomes 5.
        BrandLogo_8Feqmps(size, composer, O.b_2.z(changed | 1));
        return Unit.a;
    }

    /**
     * Public entry point for the stored restart lambda; it only forwards to the private helper.
     */
    public static Unit brandLogoRestart(float size, int changed, O.Composer composer, int force) {
        return BrandLogo_8Feqmps$lambda$2(size, changed, composer, force);
    }
}
