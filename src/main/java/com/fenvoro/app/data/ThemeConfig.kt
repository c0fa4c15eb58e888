/*
 * Builds a theme from a JSON object, using a fixed default colour string for each colour key the
 * object lacks. Colours stay as raw strings and are not parsed here.
 */
package com.fenvoro.app.data

import org.json.JSONObject

/** Theme colours, plus whether the background is solid and the gradient angle. */
data class ThemeConfig(
    val primary: String, val secondary: String, val accent: String,
    val background: String, val text: String,
    val darkBackground: String, val darkText: String,
    val solid: Boolean, val angle: Int,
) {
    companion object {
        /**
         * The solid flag is true only when "style" is exactly "solid", so a missing or other value
         * gives false. The angle falls back to 135 when absent.
         */
        fun from(j: JSONObject) = ThemeConfig(
            primary = j.optString("primary", "#7c3aed"),
            secondary = j.optString("secondary", "#db2777"),
            accent = j.optString("accent", "#f59e0b"),
            background = j.optString("background", "#f6f4fb"),
            text = j.optString("text", "#17112b"),
            darkBackground = j.optString("dark_background", "#0b0816"),
            darkText = j.optString("dark_text", "#efeaff"),
            solid = j.optString("style") == "solid",
            angle = j.optInt("angle", 135),
        )
    }
}
