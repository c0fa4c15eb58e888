package com.fenvoro.app.ui.theme;

import O.l_2;

import X2.e_2;

import com.fenvoro.app.data.ThemeConfig;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

/**
 * Kind 0 comes from the ThemeConfig constructor and renders the app theme. Kind 1 comes from the
 * String constructor and renders a wallet row. The types of payload and content differ by kind.
 */
public final class ThemeDelegate implements e_2 {
    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final Object content;
    public final int count;
    public final int limit;

    public ThemeDelegate(ThemeConfig payload, boolean flag, e_2 content, int count, int limit) {
        this.kind = 0;
        this.payload = payload;
        this.flag = flag;
        this.content = content;
        this.count = count;
        this.limit = limit;
    }

    /**
     * The parameter order here is payload, content, flag, while the theme constructor takes
     * payload, flag, content.
     */
    public ThemeDelegate(String payload, String content, boolean flag, int count, int limit) {
        this.kind = 1;
        this.payload = payload;
        this.content = content;
        this.flag = flag;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                final l_2 composer = (l_2) first;
                // second must be a non-null Integer, or unboxing throws.
                final int changed = (Integer) second;
                e_2 contentFn = (e_2) content;
                final int count = this.count;
                final int limit = this.limit;
                return ThemeKt.appTheme((ThemeConfig) payload, flag, contentFn, count, limit, composer, changed);
            }
            default: {
                final l_2 composer2 = (l_2) first;
                final int changed2 = (Integer) second;
                final int count = this.count;
                final int limit = this.limit;
                return WalletScreensKt.walletRow((String) payload, (String) content, flag, count, limit, composer2, changed2);
            }
        }
    }
}
