/*
 * Holds minimum and recommended build numbers, a force flag, optional texts and a non-null
 * download URL.
 */
package com.fenvoro.app.data

data class UpdateInfo(
    val minBuild: Int,
    val recommendedBuild: Int,
    val force: Boolean,
    val message: String?,
    val notes: String?,
    val latestVersion: String?,
    val downloadUrl: String,
)
