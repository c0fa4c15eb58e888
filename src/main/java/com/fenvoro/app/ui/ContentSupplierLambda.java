/*
 * Runs one of three no-argument actions chosen by mode, with the two untyped slots cast
 * differently in each branch.
 */
package com.fenvoro.app.ui;

import O.b0_2;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.Repository;

import z0.I0_2;

import X2.Function0;

public final class ContentSupplierLambda implements Function0 {
    public final int mode;
    /**
     * Slot meaning depends on mode: in mode 0 first is a Repository, and in modes 1 and 2 it is an
     * I0_2; a wrong pairing fails with ClassCastException at invoke.
     */
    public final Object first;
    public final Object second;

    public ContentSupplierLambda(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        return switch (this.mode) {
            case 0 -> {
                yield AppRootKt$AppRoot$1$6$2.completeOnboarding((Repository)this.first, (b0_2)this.second);
            }
            case 1 -> {
                yield AppRootKt.openDownloadUrl((AppConfigData)this.second, (I0_2)this.first);
            }
            // Any mode other than 0 or 1 lands here and reads second as the address string.
            default -> {
                String address = (String)this.second;
                yield AppRootKt.openSupportEmail((I0_2)this.first, address);
            }
        };
    }
}
