/*
 * Collects the shared W.d_2 wrappers for the SMS screen's labels, icons and texts; each static
 * field is created once when the class loads, pairing a key with a singleton INSTANCE, and the
 * matching getter returns that same object on every call. Fields typed X2.f_2 wrap classes whose
 * invoke takes a button receiver plus composer and flags, while X2.e_2 fields wrap classes taking
 * only composer and flags.
 */
package com.fenvoro.app.ui.tools;

import W.d_2;

/* compiled from: SmsScreen.kt */
public final class ComposableSingletons$SmsScreenKt {
    public static final ComposableSingletons$SmsScreenKt INSTANCE = new ComposableSingletons$SmsScreenKt();

    /**
     * Key 1306207194 is exposed as getLambda$1306207194$app_release; a negative key such as
     * -2067350281 below becomes getLambda$_2067350281$app_release, so the getter name follows the
     * key, not the field name.
     */
    private static X2.f_2 addLabel = new d_2(1306207194, SmsAddLabel.INSTANCE, false);

    private static X2.e_2 fromContactsText = new d_2(1406703296, SmsFromContactsText.INSTANCE, false);

    private static X2.e_2 contactsIcon = new d_2(1332431427, SmsContactsIcon.INSTANCE, false);

    private static X2.e_2 importCsvText = new d_2(-2067350281, SmsImportCsvText.INSTANCE, false);

    private static X2.e_2 uploadFileIcon = new d_2(-428172358, SmsUploadFileIcon.INSTANCE, false);

    private static X2.e_2 removeIcon = new d_2(-1063251680, SmsRemoveIcon.INSTANCE, false);

    private static X2.f_2 clearAllLabel = new d_2(290616786, SmsClearAllLabel.INSTANCE, false);

    private static X2.e_2 nameTemplateText = new d_2(838731073, SmsNameTemplateText.INSTANCE, false);

    private static X2.f_2 sendLabel = new d_2(563996098, SmsSendLabel.INSTANCE, false);

    /**
     * This cancel label and the WhatsApp cancel labels emit the same cancel string but are
     * separate classes with separate keys.
     */
    private static X2.f_2 cancelLabel = new d_2(1036335744, SmsCancelLabel.INSTANCE, false);

    private static X2.e_2 confirmTitleText = new d_2(-215625253, SmsConfirmTitleText.INSTANCE, false);

    public final X2.f_2 getLambda$1306207194$app_release() {
        return addLabel;
    }

    public final X2.e_2 getLambda$1406703296$app_release() {
        return fromContactsText;
    }

    public final X2.e_2 getLambda$1332431427$app_release() {
        return contactsIcon;
    }

    public final X2.e_2 getLambda$_2067350281$app_release() {
        return importCsvText;
    }

    public final X2.e_2 getLambda$_428172358$app_release() {
        return uploadFileIcon;
    }

    public final X2.e_2 getLambda$_1063251680$app_release() {
        return removeIcon;
    }

    public final X2.f_2 getLambda$290616786$app_release() {
        return clearAllLabel;
    }

    public final X2.e_2 getLambda$838731073$app_release() {
        return nameTemplateText;
    }

    public final X2.f_2 getLambda$563996098$app_release() {
        return sendLabel;
    }

    public final X2.f_2 getLambda$1036335744$app_release() {
        return cancelLabel;
    }

    public final X2.e_2 getLambda$_215625253$app_release() {
        return confirmTitleText;
    }
}
