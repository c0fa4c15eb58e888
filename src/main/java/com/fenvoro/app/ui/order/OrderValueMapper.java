/*
 * Maps one argument to a result through one of five OrderScreenKt helpers and holds no captured
 * state. Kind 0 takes text, kinds 1 and 2 take an Integer index and return a key and a content
 * type, and kind 3 and any other kind take a Category or a Service item.
 */
package com.fenvoro.app.ui.order;

import com.fenvoro.app.data.Category;
import com.fenvoro.app.data.Service;

import X2.c_2;

/** One-argument mapper without captured values, selected by kind. */
public final class OrderValueMapper implements c_2 {
    public final int kind;

    public OrderValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind above 3, or any negative kind, is treated as the Service key mapper.
        switch (this.kind) {
            case 0:
                return OrderScreenKt$SelectField$2.ignoreText((String) value);
            case 1:
                return OrderScreenKt.indexKey((Integer) value);
            case 2:
                return OrderScreenKt.indexContentType((Integer) value);
            case 3:
                return OrderScreenKt.categoryKey((Category) value);
            default:
                return OrderScreenKt.serviceKey((Service) value);
        }
    }
}
