package com.fenvoro.app.data

import org.json.JSONObject

data class BlogSettings(
    val title: String, val logoUrl: String?, val welcome: String,
    val subtitle: String, val search: Boolean, val bookmarks: Boolean,
    val accent: String?, val contactEmail: String, val contactForm: Boolean
) {
    companion object {
        /**
         * Missing keys fall back: title to "FenvoRo", contact email to a fixed default, welcome
         * and subtitle to empty strings.
         */
        fun from(j: JSONObject) = BlogSettings(
            title = j.optString("title", "FenvoRo"),
            logoUrl = j.str("logo_url"),
            welcome = j.optString("welcome"),
            subtitle = j.optString("subtitle"),
            search = j.bool("search", true),
            bookmarks = j.bool("bookmarks", true),
            accent = j.str("accent"),
            contactEmail = j.optString("contact_email", "contact@blog.example"),
            contactForm = j.bool("contact_form", true)
        )
    }
}
