/*
 * Reads a saved language tag from the private "fenvoro" preferences and applies it as the app's
 * locale. On API 33 and up it relies on the system LocaleManager: apply sets or clears the per-app
 * locale list, and syncOnStart copies the stored tag into the manager when the manager holds none.
 * Below API 33, wrap builds a configuration context for the stored tag, and apply recreates the
 * activity rather than calling the manager.
 */
package com.fenvoro.app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class AppLocale {
    public static final int $stable = 0;
    public static final AppLocale INSTANCE = new AppLocale();

    private AppLocale() {
    }

    /**
     * A missing or blank value such as "  " comes back as null, so callers treat it as no saved
     * choice and leave the locale alone.
     */
    private final String stored(Context context) {
        String lang = context.getSharedPreferences("fenvoro", Context.MODE_PRIVATE).getString("language", null);
        if (lang == null || StringsKt.isBlank(lang)) {
            return null;
        }
        return lang;
    }

    /**
     * Unwraps nested ContextWrapper layers until an Activity is found, and returns null when the
     * chain ends at a context that is neither.
     */
    private final Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(context, "getBaseContext(...)");
        }
        return (Activity) context;
    }

    /**
     * A null or empty tag means follow the system locale; with no Activity behind the context, the
     * call does nothing.
     */
    public final void apply(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Activity activity = findActivity(context);
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LocaleManager manager = activity.getSystemService(LocaleManager.class);
                if (manager != null) {
                    // The empty list clears the per-app override, while a tag such as "de" sets
                    // it.
                    manager.setApplicationLocales(str == null || str.length() == 0 ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(str));
                    return;
                }
                return;
            }
            // Below API 33 an empty tag resets the JVM default to the system's first locale before
            // recreating, and a non-empty tag changes nothing here apart from the recreate.
            if (str == null || str.length() == 0) {
                Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
                Locale.setDefault(systemLocale);
            }
            activity.recreate();
        }
    }

    /**
     * Does nothing below API 33.
     */
    public final void syncOnStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocaleManager localeManager = activity.getSystemService(LocaleManager.class);
            if (localeManager == null) {
                return;
            }
            String lang = stored(activity);
            // An existing non-empty list is kept, so a locale already set through the manager wins
            // over the stored tag.
            if (localeManager.getApplicationLocales().isEmpty() && lang != null) {
                localeManager.setApplicationLocales(LocaleList.forLanguageTags(lang));
            }
        }
    }

    public final Context wrap(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // From API 33 the manager localizes resources, so the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return base;
        }
        String lang = stored(base);
        if (lang == null) {
            return base;
        }
        Locale locale = Locale.forLanguageTag(lang);
        Locale.setDefault(locale);
        // Copies the base configuration so the original object is not modified.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, for example right-to-left for the tag "ar".
        configuration.setLayoutDirection(locale);
        Context createConfigurationContext = base.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }
}
