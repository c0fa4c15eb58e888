/*
 * Four auth screens with ordinals from Login 0 through Forgot 3; ENTRIES is built once from
 * values() and returned by getEntries.
 */
package com.fenvoro.app.ui.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Screen {
    Login,
    TwoFactor,
    Register,
    Forgot;

    private static final EnumEntries<Screen> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Screen> getEntries() {
        return ENTRIES;
    }
}
