/*
 * A two-argument composable callback. It passes the title, the subtitle and the stored int, with
 * the composer and unboxed flags, to ProfileKt.lineContent for kind 0 and to
 * WhatsAppScreensKt.keyValueRow for any other kind.
 */
package com.fenvoro.app.ui.profile;

import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

import O.l_2;

import X2.e_2;

public final class ProfileRowLambda implements e_2 {
    public final int kind;
    public final String $subtitle;
    public final String $title;
    public final int $updatedSnackbar;

    /**
     * The stored int comes first and kind second, unlike ProfileComposeLambda, where kind is last.
     */
    public ProfileRowLambda(int updatedSnackbar, int kind, String title, String subtitle) {
        this.kind = kind;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$updatedSnackbar = updatedSnackbar;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        l_2 composer = (l_2) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        switch (this.kind) {
            case 0:
                return ProfileKt.lineContent(this.$title, this.$subtitle, this.$updatedSnackbar, composer, flags);
            default:
                return WhatsAppScreensKt.keyValueRow(this.$title, this.$subtitle, this.$updatedSnackbar, composer, flags);
        }
    }
}
