package com.fenvoro.app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R

class MenuGroup(private val nav: NavController) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Each route string must match a destination registered with nav, or navigate throws
    // IllegalArgumentException.
    Group {
      Row_(a.a_2.q(), stringResource(R.string.account_details)) { nav.navigate("account") }
      Row_(k2.b_2.n(), stringResource(R.string.password_security)) { nav.navigate("password") }
      Row_(L2.D_2.t(), stringResource(R.string.notification_settings)) { nav.navigate("notification-prefs") }
      Row_(Z1.a_2.u(), stringResource(R.string.transactions)) { nav.navigate("transactions") }
    }
  }
}
