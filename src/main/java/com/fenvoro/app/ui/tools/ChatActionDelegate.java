package com.fenvoro.app.ui.tools;

import O.b0_2;

import X2.c_2;

public final class ChatActionDelegate implements X2.a_2 {
    public final int kind;
    public final b0_2 scope;
    public final Object first;
    public final Object second;

    /**
     * Sets kind 0. first is a c_2 and second a String.
     */
    public ChatActionDelegate(c_2 first, String second, b0_2 scope) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.scope = scope;
    }

    /**
     * Sets kind 1. scope comes first here, and second is a b0_2.
     */
    public ChatActionDelegate(b0_2 scope, Y.s_2 first, b0_2 second) {
        this.kind = 1;
        this.scope = scope;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return WhatsAppScreensKt$LanguagePicker$2$5.selectLanguage((c_2) first, (String) second, scope);
            default: return SmsScreenKt.addFromInput(scope, (Y.s_2) first, (b0_2) second);
        }
    }
}
