/*
 * Emits through T0_2.a an n0.e_2 built under the name "AutoMirrored.Outlined.KeyboardArrowRight",
 * tinted with the theme's faint colour and given no content description. The value is built from a
 * fixed eight-element path list only when the static a.a_2.d is null, and is then stored there for
 * later calls.
 */
package com.fenvoro.app.ui.profile;

import K2.Unit;

import L.T0_2;

import O.Composer;
import O.ComposerImpl;

import X2.Function2;

import com.fenvoro.app.ui.theme.LL;

import h0.M_2;

import java.util.ArrayList;

import n0.A_2;
import n0.h_2;

final class ComposableSingletons$ProfileKt$ChevronRightIcon implements Function2 {
    public static final ComposableSingletons$ProfileKt$ChevronRightIcon INSTANCE = new ComposableSingletons$ProfileKt$ChevronRightIcon();

    public ComposableSingletons$ProfileKt$ChevronRightIcon() {
    }

    @Override // X2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        n0.e_2 icon;
        // Skips only if changed & 3 equals 2 and the composer is skipping; 3 or 0 always emit.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The icon is built once and cached in a static field.
        n0.e_2 cachedIcon = a.a_2.d;
        // Any value already in a.a_2.d, whoever stored it, is drawn as is, and the build below is
        // skipped.
        if (cachedIcon != null) {
            icon = cachedIcon;
        } else {
            n0.d_2 imageVectorBuilder = new n0.d_2("AutoMirrored.Outlined.KeyboardArrowRight", true);
            int fillType = A_2.a;
            M_2 solidColor = new M_2(h0.q_2.b);
            // The capacity of 32 is only an initial size; eight elements are added, and the list
            // would grow past 32 if needed.
            ArrayList arrayList = new ArrayList(32);
            arrayList.add(new n0.l_2(8.59f, 16.59f));
            arrayList.add(new n0.k_2(13.17f, 12.0f));
            arrayList.add(new n0.k_2(8.59f, 7.41f));
            arrayList.add(new n0.k_2(10.0f, 6.0f));
            arrayList.add(new n0.q_2(6.0f, 6.0f));
            arrayList.add(new n0.q_2(-6.0f, 6.0f));
            arrayList.add(new n0.q_2(-1.41f, -1.41f));
            arrayList.add(h_2.b);
            n0.d_2.a(imageVectorBuilder, arrayList, solidColor);
            icon = imageVectorBuilder.b();
            // Stored only after b() has returned the finished value.
            a.a_2.d = icon;
        }
        T0_2.a(icon, null, null, LL.INSTANCE.getExtra(composer, 6).getFaint_0d7_KjU(), composer, 48, 4);
    }
}
