/*
 * Builds a fixed menu of four rows inside Group. Each row has an outlined icon and a localized
 * label, and its click navigates the shared NavController to a literal route string. The menu
 * holds no state, so every composition produces the same rows in the same order.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R

class MenuGroup(private val nav: NavController) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Group {
      // Each route literal must match a destination in the navigation graph, or navigate throws at
      // runtime when the row is tapped.
      Row_(Icons.Outlined.Person, stringResource(R.string.account_details)) { nav.navigate("account") }
      Row_(Icons.Outlined.Lock, stringResource(R.string.password_security)) { nav.navigate("password") }
      Row_(Icons.Outlined.Notifications, stringResource(R.string.notification_settings)) { nav.navigate("notification-prefs") }
      Row_(Icons.Outlined.Payments, stringResource(R.string.transactions)) { nav.navigate("transactions") }
    }
  }
}
