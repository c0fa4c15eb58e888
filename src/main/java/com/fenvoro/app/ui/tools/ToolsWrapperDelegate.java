package com.fenvoro.app.ui.tools;

public final class ToolsWrapperDelegate implements X2.a_2 {
    public final int kind;
    public final X2.a_2 delegate;

    public ToolsWrapperDelegate(X2.a_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // The wrapped delegate is passed on unchanged. Kind 0 uses the buy sheet runner, and any
        // other value uses the screen runner.
        switch (kind) {
            case 0: return MarketplaceScreenKt$BuySheet$2$5.runCallback(delegate);
            default: return MarketplaceScreenKt.runCallback(delegate);
        }
    }
}
