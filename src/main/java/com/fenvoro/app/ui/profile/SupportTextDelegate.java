package com.fenvoro.app.ui.profile;

public final class SupportTextDelegate implements X2.a_2 {
    public final int kind;
    public final String text;

    public SupportTextDelegate(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pick the first two actions. Every other value, including negatives, runs
        // the third.
        switch (kind) {
            case 0: return SupportKt.onFirstTextAction(text);
            case 1: return SupportKt.onSecondTextAction(text);
            default: return SupportKt.onThirdTextAction(text);
        }
    }
}
