package com.fenvoro.app.data

/** Logo URL, splash-screen artwork and a version string. */
data class Branding(
    val logoUrl: String?,
    val splashUrl: String?,
    val splashBackground: String?,
    val version: String,
)
