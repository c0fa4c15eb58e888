/*
 * Builds an AppConfigData from the server's config JSON through the companion's from function.
 * Nested sections are read from their own sub-objects. The update, password_reset and
 * signup_fields sections are replaced by empty objects when absent, so their fields take the
 * lookup defaults. Maintenance, currency and theme parsing are handed to those types' own from
 * factories. The push, theme and branding sections become null when missing.
 */
package com.fenvoro.app.data

import org.json.JSONObject

/**
 * Platform configuration parsed from the server's config JSON. Missing
 * sections fall back to defaults while parsing.
 */
data class AppConfigData(
    val appName: String,
    val announcement: String?,
    val maintenance: Maintenance?,
    val update: UpdateInfo,
    val flags: Map<String, Boolean>,
    val registrationOpen: Boolean,
    val resetEnabled: Boolean,
    val resetByEmail: Boolean,
    val resetBySms: Boolean,
    val signupName: String,
    val signupPhone: String,
    val supportEmail: String?,
    val baseCurrency: String,
    val currencies: List<Currency>,
    val push: PushClientConfig?,
    val links: Map<String, String>,
    val theme: ThemeConfig? = null,
    val branding: Branding? = null,
) {
    companion object {
        /**
         * Reads the given object without changing it and returns a new AppConfigData. The sections
         * that are objects are pulled out first so that the constructor call below can read plain
         * fields from them.
         */
        fun from(j: JSONObject): AppConfigData {
            // Falling back to an empty object keeps update non-null. Each UpdateInfo field then
            // comes from its lookup default instead of the whole section being dropped.
            val updateObj = j.optJSONObject("update") ?: JSONObject()
            // With an empty section, enabled and email default to true, while sms uses bool's own
            // default.
            val resetObj = j.optJSONObject("password_reset") ?: JSONObject()
            // Both signup fields fall back to the string "optional" when the section or key is
            // absent.
            val signupObj = j.optJSONObject("signup_fields") ?: JSONObject()
            // Kept nullable so a missing flags section yields an empty map. When the section is
            // present, each key maps to optBoolean(key, true). For example,
            // {"chat":false,"beta":"x"} gives chat=false and beta=true.
            val flagsObj = j.optJSONObject("flags")
            return AppConfigData(
                appName = j.optString("app_name", "FenvoRo"),
                announcement = j.str("announcement"),
                maintenance = Maintenance.from(j.opt("maintenance")),
                update = UpdateInfo(
                    minBuild = updateObj.int("min_build"),
                    recommendedBuild = updateObj.int("recommended_build"),
                    force = updateObj.bool("force"),
                    message = updateObj.str("message"),
                    notes = updateObj.str("release_notes"),
                    latestVersion = updateObj.str("latest_version"),
                    downloadUrl = updateObj.optString("download_url"),
                ),
                flags = flagsObj?.let { obj ->
                    obj.keys().asSequence().associateWith { key -> obj.optBoolean(key, true) }
                } ?: emptyMap(),
                registrationOpen = j.bool("registration_open", true),
                resetEnabled = resetObj.bool("enabled", true),
                resetByEmail = resetObj.bool("email", true),
                resetBySms = resetObj.bool("sms"),
                signupName = signupObj.optString("name", "optional"),
                signupPhone = signupObj.optString("phone", "optional"),
                supportEmail = j.str("support_email"),
                baseCurrency = j.optString("currency", "USD"),
                // Entries that are not objects or fail to parse are skipped.
                currencies = j.optJSONArray("currencies").let { arr ->
                    if (arr == null) emptyList() else (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { co -> Currency.from(co) } }
                },
                push = j.optJSONObject("push")?.let { p ->
                    PushClientConfig(
                        projectId = p.optString("project_id"),
                        appId = p.optString("app_id"),
                        apiKey = p.optString("api_key"),
                        senderId = p.optString("sender_id"),
                    )
                },
                links = (j.optJSONObject("links")?.let { obj ->
                    obj.keys().asSequence().associateWith { key -> obj.optString(key) }
                } ?: emptyMap()),
                theme = j.optJSONObject("theme")?.let { ThemeConfig.from(it) },
                branding = j.optJSONObject("branding")?.let { b ->
                    Branding(
                        logoUrl = b.str("logo_url"),
                        splashUrl = b.str("splash_url"),
                        splashBackground = b.str("splash_background"),
                        version = b.optString("version"),
                    )
                },
            )
        }
    }
}
