package com.fenvoro.app.ui;

import X2.Function0;

public final class CommonSupplierLambda implements Function0 {
    public final int mode;

    public CommonSupplierLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Mode 0 yields the default repository and any other value the snackbar state. The factory
        // is called on every invoke, with nothing cached here.
        switch (this.mode) {
            case 0: {
                return CommonKt.defaultRepository();
            }
            default: {
                return CommonKt.snackbarState();
            }
        }
    }
}
