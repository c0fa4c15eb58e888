/*
 * Holds one shared wrapper per Marketplace content class, each built once when the class loads by
 * passing an int key, the class's INSTANCE and false to W.d_2, and hands them out through getters.
 */
package com.fenvoro.app.ui.tools;

import W.d_2;

/* compiled from: MarketplaceScreen.kt */
public final class ComposableSingletons$MarketplaceScreenKt {
    public static final ComposableSingletons$MarketplaceScreenKt INSTANCE = new ComposableSingletons$MarketplaceScreenKt();

    /**
     * Getter names carry the key with a leading underscore for a minus sign: -1748865349 is read
     * back through getLambda$_1748865349$app_release.
     */
    private static X2.e_2 iconTextRow = new d_2(-1748865349, MarketplaceIconTextRow.INSTANCE, false);

    private static X2.f_2 openButtonContent = new d_2(-322098845, MarketplaceOpenButtonContent.INSTANCE, false);

    private static X2.f_2 marketFilesButtonLabel = new d_2(-876050297, MarketplaceMarketFilesButtonLabel.INSTANCE, false);

    /**
     * Field types follow the wrapped class: FilterAllLabel implements the two-argument X2.e_2, so
     * this field is e_2, while button contents implementing f_2 sit in f_2 fields.
     */
    private static X2.e_2 filterAllLabel = new d_2(1008200501, FilterAllLabel.INSTANCE, false);

    private static X2.f_2 closeButtonLabel = new d_2(821773271, CloseButtonLabel.INSTANCE, false);

    public final X2.e_2 getLambda$_1748865349$app_release() {
        return iconTextRow;
    }

    public final X2.f_2 getLambda$_322098845$app_release() {
        return openButtonContent;
    }

    public final X2.f_2 getLambda$_876050297$app_release() {
        return marketFilesButtonLabel;
    }

    public final X2.e_2 getLambda$1008200501$app_release() {
        return filterAllLabel;
    }

    public final X2.f_2 getLambda$821773271$app_release() {
        return closeButtonLabel;
    }
}
