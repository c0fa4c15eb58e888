package com.fenvoro.app.ui;

import L.s3;

import X2.Function0;

public final class CommonSupplierLambda implements Function0 {
    public final int mode;

    public CommonSupplierLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Mode 0 is LocalRepo's default, which fails as no repository is provided; any other value
        // yields LocalSnackbar's default, a new snackbar state on every invoke, with nothing cached here.
        switch (this.mode) {
            case 0: {
                throw new IllegalStateException("Repository not provided");
            }
            default: {
                return new s3();
            }
        }
    }
}
