/*
 * A text-change callback that forwards its String, with two captured b0_2 cells, to a handler
 * chosen by kind. Kinds 0 to 5 go to the name, phone, current password, new password,
 * delete-confirmation and subject handlers. Any other value goes to onFieldChangedClearingError.
 */
package com.fenvoro.app.ui.profile;

import O.b0_2;

import X2.c_2;

public final class ProfileStringHandler implements c_2 {
    public final int kind;
    public final b0_2 first;
    public final b0_2 second;

    public ProfileStringHandler(b0_2 first, b0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-String argument fails whatever kind is set.
        String str = (String) obj;
        int kind = this.kind;
        b0_2 second = this.second;
        b0_2 first = this.first;
        switch (kind) {
            case 0:
                return ProfileKt.onNameChanged(first, second, str);
            case 1:
                return ProfileKt.onPhoneChanged(first, second, str);
            case 2:
                return ProfileKt.onCurrentPasswordChanged(first, second, str);
            case 3:
                return ProfileKt.onNewPasswordChanged(first, second, str);
            case 4:
                return ProfileKt.onDeleteConfirmTextChanged(first, second, str);
            case 5:
                return SupportKt.onSubjectChanged(first, second, str);
            default:
                return SupportKt.onFieldChangedClearingError(first, second, str);
        }
    }
}
