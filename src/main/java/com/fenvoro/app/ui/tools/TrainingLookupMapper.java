package com.fenvoro.app.ui.tools;

import X2.c_2;

import java.util.Map;

/**
 * Writes value into one of ten fields, picked by kind, through lookup. The map reference is stored
 * as given, so all kinds share it.
 */
public final class TrainingLookupMapper implements c_2 {
    public final int kind;
    public final Map lookup;

    public TrainingLookupMapper(Map lookup, int kind) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 8 each name one field. Any other value, including 9 and negatives, sets the
        // tenth.
        switch (kind) {
            case 0: return WhatsAppScreensKt$TrainingTab$3.setFirstField(lookup, (String) value);
            case 1: return WhatsAppScreensKt$TrainingTab$3.setSecondField(lookup, (String) value);
            case 2: return WhatsAppScreensKt$TrainingTab$3.setThirdField(lookup, (String) value);
            case 3: return WhatsAppScreensKt$TrainingTab$3.setFourthField(lookup, (String) value);
            case 4: return WhatsAppScreensKt$TrainingTab$3.setFifthField(lookup, (String) value);
            case 5: return WhatsAppScreensKt$TrainingTab$3.setSixthField(lookup, (String) value);
            case 6: return WhatsAppScreensKt$TrainingTab$3.setSeventhField(lookup, (String) value);
            case 7: return WhatsAppScreensKt$TrainingTab$3.setEighthField(lookup, (String) value);
            case 8: return WhatsAppScreensKt$TrainingTab$3.setNinthField(lookup, (String) value);
            default: return WhatsAppScreensKt$TrainingTab$3.setTenthField(lookup, (String) value);
        }
    }
}
