/*
 * Shows a danger-toned warning banner with the account's scheduled deletion date, formatted
 * through dateOnly. Tapping the banner navigates to the delete-account route.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.dateOnly

/**
 * scheduledDate is kept as the raw string and only formatted while composing, so the same instance
 * re-renders with the current locale's resources.
 */
class DeletionBanner(
  private val scheduledDate: String,
  private val nav: NavController,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    InfoBanner(
      stringResource(R.string.deletion_scheduled, dateOnly(scheduledDate)),
      tone = "danger",
      icon = Icons.Outlined.Warning,
      onClick = { nav.navigate("delete-account") },
    )
  }
}
