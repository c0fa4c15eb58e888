/*
 * Stores the text entered for one ServiceField in a captured v_2 store. It passes the store, the
 * field and the String argument to one of three service sheet helpers: text change for kind 0,
 * option selection for kind 1 and value change for any other kind. All three branches take the
 * same three values in the same order, so each instance is bound to one field and one store.
 */
package com.fenvoro.app.ui.order;

import Y.v_2;

import X2.c_2;

import com.fenvoro.app.data.ServiceField;

/** One-argument callback that stores the text entered for a service field, selected by kind. */
public final class ServiceFieldHandler implements c_2 {
    public final int kind;
    public final v_2 store;
    public final ServiceField field;

    public ServiceFieldHandler(v_2 serviceFieldStore, ServiceField serviceField, int kind) {
        this.kind = kind;
        this.store = serviceFieldStore;
        this.field = serviceField;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch casts the argument to String, so a non-String value fails with a
        // ClassCastException before any helper runs.
        switch (this.kind) {
            case 0:
                ServiceField field = this.field;
                String text = (String) value;
                return OrderScreenKt$ServiceSheet$1.onFieldTextChange(this.store, field, text);
            case 1:
                ServiceField optionField = this.field;
                String optionText = (String) value;
                return OrderScreenKt$ServiceSheet$1.onFieldOptionSelect(this.store, optionField, optionText);
            default:
                ServiceField valueField = this.field;
                String valueText = (String) value;
                return OrderScreenKt$ServiceSheet$1.onFieldValueChange(this.store, valueField, valueText);
        }
    }
}
