/*
 * Holds the shared W.d_2 wrappers for the WhatsApp screens: seventeen static fields, each built
 * once at class load from a key, a singleton INSTANCE and false, with one getter per field
 * returning the same object every time. The getter name repeats the key passed to d_2, with a
 * leading underscore standing for a minus sign, and the fields are private, so callers reach each
 * wrapper only through its getter.
 */
package com.fenvoro.app.ui.tools;

import W.d_2;

/* compiled from: WhatsAppScreens.kt */
public final class ComposableSingletons$WhatsAppScreensKt {
    public static final ComposableSingletons$WhatsAppScreensKt INSTANCE = new ComposableSingletons$WhatsAppScreensKt();

    private static X2.f_2 subscribeLabel = new d_2(987345778, WhatsAppSubscribeLabel.INSTANCE, false);

    private static X2.f_2 disconnectButtonLabel = new d_2(952817583, WhatsAppDisconnectButtonLabel.INSTANCE, false);

    /**
     * cancelButtonLabel, cancelLabel and cancelDialogLabel wrap three distinct classes that all
     * emit the cancel string; each keeps its own key, so merging them would change which getter
     * returns which wrapper.
     */
    private static X2.f_2 cancelButtonLabel = new d_2(-420380172, WhatsAppCancelButtonLabel.INSTANCE, false);

    private static X2.f_2 sendRequestLabel = new d_2(-2130280599, WhatsAppSendRequestLabel.INSTANCE, false);

    private static X2.f_2 cancelLabel = new d_2(-1841461209, WhatsAppCancelLabel.INSTANCE, false);

    private static X2.f_2 cancelDialogLabel = new d_2(-452374095, WhatsAppCancelDialogLabel.INSTANCE, false);

    private static X2.e_2 disconnectQuestionText = new d_2(-1185452234, WhatsAppDisconnectQuestionText.INSTANCE, false);

    private static X2.e_2 disconnectBodyText = new d_2(-1888048073, WhatsAppDisconnectBodyText.INSTANCE, false);

    /**
     * copyIcon, sendIcon, retryIcon and sendIconAlt are X2.e_2 fields because their classes take
     * only composer and flags, with no button receiver.
     */
    private static X2.e_2 copyIcon = new d_2(-1566979953, WhatsAppCopyIcon.INSTANCE, false);

    private static X2.e_2 sendIcon = new d_2(-381766762, WhatsAppSendIcon.INSTANCE, false);

    private static X2.e_2 replyLanguageText = new d_2(-1904396846, WhatsAppReplyLanguageText.INSTANCE, false);

    private static X2.e_2 retryIcon = new d_2(1545658818, WhatsAppRetryIcon.INSTANCE, false);

    private static X2.f_2 releaseLabel = new d_2(-1740162384, WhatsAppReleaseLabel.INSTANCE, false);

    /**
     * sendIconAlt wraps a class whose body matches WhatsAppSendIcon, but it is a separate instance
     * with key 1978906220, so the two wrappers are distinct objects.
     */
    private static X2.e_2 sendIconAlt = new d_2(1978906220, WhatsAppSendIconAlt.INSTANCE, false);

    private static X2.f_2 partnerTabLabel = new d_2(-532112225, WhatsAppPartnerTabLabel.INSTANCE, false);

    private static X2.e_2 toBalanceText = new d_2(1508132797, WhatsAppToBalanceText.INSTANCE, false);

    private static X2.e_2 mobileMoneyText = new d_2(1157319220, WhatsAppMobileMoneyText.INSTANCE, false);

    /**
     * Every getter returns the stored field itself rather than a new wrapper, so repeated calls
     * hand back the identical object.
     */
    public final X2.f_2 getLambda$987345778$app_release() {
        return subscribeLabel;
    }

    public final X2.f_2 getLambda$952817583$app_release() {
        return disconnectButtonLabel;
    }

    public final X2.f_2 getLambda$_420380172$app_release() {
        return cancelButtonLabel;
    }

    public final X2.f_2 getLambda$_2130280599$app_release() {
        return sendRequestLabel;
    }

    public final X2.f_2 getLambda$_1841461209$app_release() {
        return cancelLabel;
    }

    public final X2.f_2 getLambda$_452374095$app_release() {
        return cancelDialogLabel;
    }

    public final X2.e_2 getLambda$_1185452234$app_release() {
        return disconnectQuestionText;
    }

    public final X2.e_2 getLambda$_1888048073$app_release() {
        return disconnectBodyText;
    }

    public final X2.e_2 getLambda$_1566979953$app_release() {
        return copyIcon;
    }

    public final X2.e_2 getLambda$_381766762$app_release() {
        return sendIcon;
    }

    public final X2.e_2 getLambda$_1904396846$app_release() {
        return replyLanguageText;
    }

    public final X2.e_2 getLambda$1545658818$app_release() {
        return retryIcon;
    }

    public final X2.f_2 getLambda$_1740162384$app_release() {
        return releaseLabel;
    }

    public final X2.e_2 getLambda$1978906220$app_release() {
        return sendIconAlt;
    }

    public final X2.f_2 getLambda$_532112225$app_release() {
        return partnerTabLabel;
    }

    public final X2.e_2 getLambda$1508132797$app_release() {
        return toBalanceText;
    }

    public final X2.e_2 getLambda$1157319220$app_release() {
        return mobileMoneyText;
    }
}
