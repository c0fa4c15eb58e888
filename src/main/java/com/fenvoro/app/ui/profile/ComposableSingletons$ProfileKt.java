/*
 * Builds a W.d_2 wrapper around each of 24 stateless lambda singletons, once, at class load, and
 * exposes each wrapper through its own getter, so every call to a getter returns the same object.
 * Each wrapper gets an int key, the singleton's INSTANCE and false; the key also forms the field
 * name, with _ standing for a minus sign. The fields are private and assigned only in the static
 * block, so nothing here replaces them after loading. The getters list negative keys first and
 * then positive ones, each group in digit-text order.
 */
package com.fenvoro.app.ui.profile;

import W.d_2;

import X2.Function2;
import X2.Function3;

public final class ComposableSingletons$ProfileKt {

    /**
     * Created before the static block runs, because Java initializes statics in textual order; the
     * getters are instance methods reached through this object.
     */
    public static final ComposableSingletons$ProfileKt INSTANCE = new ComposableSingletons$ProfileKt();

    /**
     * The field name carries the key: -1017639 becomes _lambda$_1017639 and 872788922 becomes
     * lambda$872788922. The field type, Function2 or Function3, matches the interface of the
     * singleton it holds.
     */
    private static Function3 lambda$872788922;
    private static Function3 _lambda$_1017639;
    private static Function2 _lambda$_708957010;
    private static Function2 lambda$1060816061;
    private static Function2 lambda$2061370150;
    private static Function3 _lambda$_2017381311;
    private static Function2 lambda$615954246;
    private static Function3 lambda$48209948;
    private static Function3 lambda$295141446;
    private static Function3 lambda$164595180;
    private static Function3 lambda$453414570;
    private static Function2 lambda$1593010181;
    private static Function3 _lambda$_103169647;
    private static Function3 _lambda$_83628525;
    private static Function2 _lambda$_1417150439;
    private static Function3 _lambda$_1462718885;
    private static Function3 _lambda$_1542926895;
    private static Function2 _lambda$_211734824;
    private static Function3 lambda$1587035578;
    private static Function2 lambda$962361601;
    private static Function3 _lambda$_872088871;
    private static Function3 lambda$526864731;
    private static Function2 _lambda$_1496762848;
    private static Function2 lambda$1350197601;

    static {
        // Each step reads a singleton's INSTANCE, which loads that class, and then wraps it.
        // Adding a lambda therefore takes a new class, a field, a line in this block and a getter,
        // with matching Function2 or Function3 types throughout.
        ComposableSingletons$ProfileKt$VerifyEmailBannerItem verifyEmailBannerItem = ComposableSingletons$ProfileKt$VerifyEmailBannerItem.INSTANCE;
        // The key passed to W.d_2 equals the number in the field name, here 872788922.
        lambda$872788922 = new d_2(872788922, verifyEmailBannerItem, false);
        ComposableSingletons$ProfileKt$AppVersionText appVersionText = ComposableSingletons$ProfileKt$AppVersionText.INSTANCE;
        // A negative key such as -1017639 maps to the underscored field _lambda$_1017639.
        _lambda$_1017639 = new d_2(-1017639, appVersionText, false);
        ComposableSingletons$ProfileKt$ChevronRightIcon chevronRightIcon = ComposableSingletons$ProfileKt$ChevronRightIcon.INSTANCE;
        _lambda$_708957010 = new d_2(-708957010, chevronRightIcon, false);
        ComposableSingletons$ProfileKt$CopyIcon copyIcon = ComposableSingletons$ProfileKt$CopyIcon.INSTANCE;
        lambda$1060816061 = new d_2(1060816061, copyIcon, false);
        ComposableSingletons$ProfileKt$ShareIcon shareIcon = ComposableSingletons$ProfileKt$ShareIcon.INSTANCE;
        lambda$2061370150 = new d_2(2061370150, shareIcon, false);
        ComposableSingletons$ProfileKt$ApiInfoBannerItem apiInfoBannerItem = ComposableSingletons$ProfileKt$ApiInfoBannerItem.INSTANCE;
        _lambda$_2017381311 = new d_2(-2017381311, apiInfoBannerItem, false);
        ComposableSingletons$ProfileKt$CopyIconAlt copyIconAlt = ComposableSingletons$ProfileKt$CopyIconAlt.INSTANCE;
        lambda$615954246 = new d_2(615954246, copyIconAlt, false);
        ComposableSingletons$ProfileKt$NoApiKeysEmptyItem noApiKeysEmptyItem = ComposableSingletons$ProfileKt$NoApiKeysEmptyItem.INSTANCE;
        lambda$48209948 = new d_2(48209948, noApiKeysEmptyItem, false);
        ComposableSingletons$ProfileKt$RevokeTextButtonAlt revokeTextButtonAlt = ComposableSingletons$ProfileKt$RevokeTextButtonAlt.INSTANCE;
        lambda$295141446 = new d_2(295141446, revokeTextButtonAlt, false);
        ComposableSingletons$ProfileKt$CreateTextButton createTextButton = ComposableSingletons$ProfileKt$CreateTextButton.INSTANCE;
        lambda$164595180 = new d_2(164595180, createTextButton, false);
        ComposableSingletons$ProfileKt$CancelTextButtonAlt cancelTextButtonAlt = ComposableSingletons$ProfileKt$CancelTextButtonAlt.INSTANCE;
        lambda$453414570 = new d_2(453414570, cancelTextButtonAlt, false);
        ComposableSingletons$ProfileKt$CreateApiKeyText createApiKeyText = ComposableSingletons$ProfileKt$CreateApiKeyText.INSTANCE;
        lambda$1593010181 = new d_2(1593010181, createApiKeyText, false);
        ComposableSingletons$ProfileKt$RevokeTextButton revokeTextButton = ComposableSingletons$ProfileKt$RevokeTextButton.INSTANCE;
        _lambda$_103169647 = new d_2(-103169647, revokeTextButton, false);
        ComposableSingletons$ProfileKt$CancelTextButton cancelTextButton = ComposableSingletons$ProfileKt$CancelTextButton.INSTANCE;
        _lambda$_83628525 = new d_2(-83628525, cancelTextButton, false);
        ComposableSingletons$ProfileKt$RevokeKeyBodyText revokeKeyBodyText = ComposableSingletons$ProfileKt$RevokeKeyBodyText.INSTANCE;
        _lambda$_1417150439 = new d_2(-1417150439, revokeKeyBodyText, false);
        ComposableSingletons$ProfileKt$DeletionPolicyTextButton deletionPolicyTextButton = ComposableSingletons$ProfileKt$DeletionPolicyTextButton.INSTANCE;
        _lambda$_1462718885 = new d_2(-1462718885, deletionPolicyTextButton, false);
        ComposableSingletons$ProfileKt$CloseTextButton closeTextButton = ComposableSingletons$ProfileKt$CloseTextButton.INSTANCE;
        _lambda$_1542926895 = new d_2(-1542926895, closeTextButton, false);
        ComposableSingletons$ProfileKt$LanguageText languageText = ComposableSingletons$ProfileKt$LanguageText.INSTANCE;
        _lambda$_211734824 = new d_2(-211734824, languageText, false);
        ComposableSingletons$ProfileKt$CloseTextButtonAlt closeTextButtonAlt = ComposableSingletons$ProfileKt$CloseTextButtonAlt.INSTANCE;
        lambda$1587035578 = new d_2(1587035578, closeTextButtonAlt, false);
        ComposableSingletons$ProfileKt$DisplayCurrencyText displayCurrencyText = ComposableSingletons$ProfileKt$DisplayCurrencyText.INSTANCE;
        lambda$962361601 = new d_2(962361601, displayCurrencyText, false);
        ComposableSingletons$ProfileKt$SignOutTextButton signOutTextButton = ComposableSingletons$ProfileKt$SignOutTextButton.INSTANCE;
        _lambda$_872088871 = new d_2(-872088871, signOutTextButton, false);
        ComposableSingletons$ProfileKt$CancelTextButtonAlt2 cancelTextButtonAlt2 = ComposableSingletons$ProfileKt$CancelTextButtonAlt2.INSTANCE;
        lambda$526864731 = new d_2(526864731, cancelTextButtonAlt2, false);
        ComposableSingletons$ProfileKt$SignOutQuestionText signOutQuestionText = ComposableSingletons$ProfileKt$SignOutQuestionText.INSTANCE;
        _lambda$_1496762848 = new d_2(-1496762848, signOutQuestionText, false);
        ComposableSingletons$ProfileKt$SignOutBodyText signOutBodyText = ComposableSingletons$ProfileKt$SignOutBodyText.INSTANCE;
        lambda$1350197601 = new d_2(1350197601, signOutBodyText, false);
    }

    /**
     * Returns the AppVersionText wrapper, built with key -1017639.
     */
    public final Function3 getLambda$_1017639$app_release() {
        return _lambda$_1017639;
    }

    /**
     * Returns the RevokeTextButton wrapper, keyed -103169647.
     */
    public final Function3 getLambda$_103169647$app_release() {
        return _lambda$_103169647;
    }

    /**
     * Returns the RevokeKeyBodyText wrapper, keyed -1417150439.
     */
    public final Function2 getLambda$_1417150439$app_release() {
        return _lambda$_1417150439;
    }

    /**
     * Returns the DeletionPolicyTextButton wrapper, keyed -1462718885.
     */
    public final Function3 getLambda$_1462718885$app_release() {
        return _lambda$_1462718885;
    }

    /**
     * Returns the SignOutQuestionText wrapper, keyed -1496762848.
     */
    public final Function2 getLambda$_1496762848$app_release() {
        return _lambda$_1496762848;
    }

    /**
     * Returns the CloseTextButton wrapper, keyed -1542926895.
     */
    public final Function3 getLambda$_1542926895$app_release() {
        return _lambda$_1542926895;
    }

    /**
     * Returns the ApiInfoBannerItem wrapper, keyed -2017381311.
     */
    public final Function3 getLambda$_2017381311$app_release() {
        return _lambda$_2017381311;
    }

    /**
     * Returns the LanguageText wrapper, keyed -211734824.
     */
    public final Function2 getLambda$_211734824$app_release() {
        return _lambda$_211734824;
    }

    /**
     * Returns the ChevronRightIcon wrapper, keyed -708957010.
     */
    public final Function2 getLambda$_708957010$app_release() {
        return _lambda$_708957010;
    }

    /**
     * Returns the CancelTextButton wrapper, keyed -83628525.
     */
    public final Function3 getLambda$_83628525$app_release() {
        return _lambda$_83628525;
    }

    /**
     * Returns the SignOutTextButton wrapper, keyed -872088871.
     */
    public final Function3 getLambda$_872088871$app_release() {
        return _lambda$_872088871;
    }

    /**
     * Returns the CopyIcon wrapper, keyed 1060816061.
     */
    public final Function2 getLambda$1060816061$app_release() {
        return lambda$1060816061;
    }

    /**
     * Returns the SignOutBodyText wrapper, keyed 1350197601.
     */
    public final Function2 getLambda$1350197601$app_release() {
        return lambda$1350197601;
    }

    /**
     * Returns the CloseTextButtonAlt wrapper, keyed 1587035578.
     */
    public final Function3 getLambda$1587035578$app_release() {
        return lambda$1587035578;
    }

    /**
     * Returns the CreateApiKeyText wrapper, keyed 1593010181.
     */
    public final Function2 getLambda$1593010181$app_release() {
        return lambda$1593010181;
    }

    /**
     * Returns the CreateTextButton wrapper, keyed 164595180.
     */
    public final Function3 getLambda$164595180$app_release() {
        return lambda$164595180;
    }

    /**
     * Returns the ShareIcon wrapper, keyed 2061370150.
     */
    public final Function2 getLambda$2061370150$app_release() {
        return lambda$2061370150;
    }

    /**
     * Returns the RevokeTextButtonAlt wrapper, keyed 295141446.
     */
    public final Function3 getLambda$295141446$app_release() {
        return lambda$295141446;
    }

    /**
     * Returns the CancelTextButtonAlt wrapper, keyed 453414570.
     */
    public final Function3 getLambda$453414570$app_release() {
        return lambda$453414570;
    }

    /**
     * Returns the NoApiKeysEmptyItem wrapper, keyed 48209948.
     */
    public final Function3 getLambda$48209948$app_release() {
        return lambda$48209948;
    }

    /**
     * Returns the CancelTextButtonAlt2 wrapper, keyed 526864731.
     */
    public final Function3 getLambda$526864731$app_release() {
        return lambda$526864731;
    }

    /**
     * Returns the CopyIconAlt wrapper, keyed 615954246.
     */
    public final Function2 getLambda$615954246$app_release() {
        return lambda$615954246;
    }

    /**
     * Returns the VerifyEmailBannerItem wrapper, keyed 872788922.
     */
    public final Function3 getLambda$872788922$app_release() {
        return lambda$872788922;
    }

    /**
     * Returns the DisplayCurrencyText wrapper, keyed 962361601.
     */
    public final Function2 getLambda$962361601$app_release() {
        return lambda$962361601;
    }
}
