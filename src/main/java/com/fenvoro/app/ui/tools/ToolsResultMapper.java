package com.fenvoro.app.ui.tools;

import X2.c_2;

import java.util.List;

import org.json.JSONObject;

/**
 * One-argument callback. value must have the type its kind casts to, for example a String for
 * kinds 0 and 3.
 */
public final class ToolsResultMapper implements c_2 {
    public final int kind;

    public ToolsResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: return WhatsAppScreensKt$LanguagePicker$2.onTextChange((String) value);
            case 1: return MarketplaceScreenKt.onProductClick((Product) value);
            case 2: return MilestonesScreenKt.onMilestoneClick((JSONObject) value);
            case 3: return SmsScreenKt.onTextChange((String) value);
            // The List cast is raw, so element types are not checked here.
            default: return SmsScreenKt.onListChange((List) value);
        }
    }
}
