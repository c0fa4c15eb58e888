package com.fenvoro.app.data;

import L2.x_2;

import Y2.k_2;

import java.util.Map;

import l3.B_2;
import l3.L_2;
import l3.t_2;

/** Observable app-wide state: config, the signed-in user, unread count, feature
 *  flags and the signed-out signals. */
public final class AppState {
    public static final int $stable = 8;
    private final t_2 config = B_2.b(null);
    private final t_2 user = B_2.b(null);
    private final t_2 unread = B_2.b(0);
    private final t_2 features = B_2.b(x_2.d);
    private final t_2 prefs = B_2.b(x_2.d);
    /**
     * The default limit of 10 stays until something replaces the value.
     */
    private final t_2 maxItems = B_2.b(10);
    private final t_2 currency = B_2.b(null);
    /**
     * The two flags are separate signals, and both start false.
     */
    private final t_2 signedOut = B_2.b(Boolean.FALSE);
    private final t_2 loggedOut = B_2.b(Boolean.FALSE);
    private final t_2 announcement = B_2.b(null);
    private final t_2 maintenance = B_2.b(null);

    public final t_2 getConfig() {
        return config;
    }

    public final t_2 getUser() {
        return user;
    }

    public final t_2 getUnread() {
        return unread;
    }

    public final t_2 getFeatures() {
        return features;
    }

    public final t_2 getPrefs() {
        return prefs;
    }

    public final t_2 getMaxItems() {
        return maxItems;
    }

    public final t_2 getCurrency() {
        return currency;
    }

    public final t_2 getSignedOut() {
        return signedOut;
    }

    public final t_2 getLoggedOut() {
        return loggedOut;
    }

    public final t_2 getAnnouncement() {
        return announcement;
    }

    public final t_2 getMaintenance() {
        return maintenance;
    }

    /** A feature is on unless the local features map or the config flags set it to false. */
    public final boolean feature(String key) {
        AppConfigData appConfig = (AppConfigData) ((L_2) config).getValue();
        Map<String, Boolean> flags = appConfig != null ? appConfig.getFlags() : null;
        // A key missing from either map reads as null rather than FALSE, so the feature stays on.
        // An explicit FALSE in either map turns it off, and a TRUE in the other map cannot
        // override it. While config is null, only the local map decides.
        return !k_2.a(((Map) ((L_2) features).getValue()).get(key),
                        Boolean.FALSE)
                && !(flags != null && k_2.a(flags.get(key), Boolean.FALSE));
    }
}
