/*
 * Renders a full-width secondary button whose remembered click handler, rebuilt only when the
 * NavController changes, leaves the current screen for the order tab.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.main.switchTab

/** Full-width secondary button that navigates back and switches to the order tab. */
@Composable
internal fun AddServiceButton(nav: NavController) = SecondaryButton(
    stringResource(R.string.add_another_service),
    remember(nav) {
        {
            // Pop before switching, so the tab switch runs on the back stack left once this screen
            // is removed.
            nav.popBackStack()
            nav.switchTab("order")
        }
    },
    Modifier.fillMaxWidth(),
)
