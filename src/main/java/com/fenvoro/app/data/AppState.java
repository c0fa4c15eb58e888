/*
 * Holds app-wide values as MutableStateFlow fields, so callers can read the current value and
 * observe changes. Each getter returns the mutable flow itself, so any holder can also write to
 * it. Fields start out empty: null values, an unread count of zero, empty maps, false sign-out
 * flags and a max-items value of 10. feature combines two sources to decide whether a key is
 * enabled: the local features map and the flags inside the current config.
 */
package com.fenvoro.app.data;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Observable app-wide state: config, the signed-in user, unread count, feature
 *  flags and the signed-out signals. */
public final class AppState {
    public static final int $stable = 8;
    private final MutableStateFlow<AppConfigData> config = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<User> user = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<Integer> unread = StateFlowKt.MutableStateFlow(0);
    private final MutableStateFlow<Map<String, Boolean>> features = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    private final MutableStateFlow<Map<String, Boolean>> prefs = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    private final MutableStateFlow<Integer> maxItems = StateFlowKt.MutableStateFlow(10);
    private final MutableStateFlow<Currency> currency = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<Boolean> signedOut = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow<Boolean> loggedOut = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow<String> announcement = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<Maintenance> maintenance = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<AppConfigData> getConfig() {
        return config;
    }

    public final MutableStateFlow<User> getUser() {
        return user;
    }

    public final MutableStateFlow<Integer> getUnread() {
        return unread;
    }

    public final MutableStateFlow<Map<String, Boolean>> getFeatures() {
        return features;
    }

    public final MutableStateFlow<Map<String, Boolean>> getPrefs() {
        return prefs;
    }

    public final MutableStateFlow<Integer> getMaxItems() {
        return maxItems;
    }

    public final MutableStateFlow<Currency> getCurrency() {
        return currency;
    }

    public final MutableStateFlow<Boolean> getSignedOut() {
        return signedOut;
    }

    public final MutableStateFlow<Boolean> getLoggedOut() {
        return loggedOut;
    }

    public final MutableStateFlow<String> getAnnouncement() {
        return announcement;
    }

    public final MutableStateFlow<Maintenance> getMaintenance() {
        return maintenance;
    }

    /** A feature is on unless the local features map or the config flags set it to false. */
    public final boolean feature(String key) {
        // Config is read once, so the check uses one snapshot even if the flow changes meanwhile.
        // When no config is loaded, flags stays null and only the local map counts.
        AppConfigData appConfig = config.getValue();
        Map<String, Boolean> flags = appConfig != null ? appConfig.getFlags() : null;
        // A key that is missing, true or null in both maps counts as enabled, and a false in
        // either map disables it. Example: features {a: true} with config flags {a: false} gives
        // false.
        return !Intrinsics.areEqual(features.getValue().get(key),
                        Boolean.FALSE)
                && !(flags != null && Intrinsics.areEqual(flags.get(key), Boolean.FALSE));
    }
}
