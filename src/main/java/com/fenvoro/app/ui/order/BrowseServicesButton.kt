package com.fenvoro.app.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.main.switchTab

/** Primary button that navigates back and switches to the order tab. */
@Composable
internal fun BrowseServicesButton(nav: NavController) = PrimaryButton(
    stringResource(R.string.browse_services),
    remember(nav) {
        {
            // popBackStack() runs first, then the tab switches to "order" on the same nav.
            nav.popBackStack()
            nav.switchTab("order")
        }
    },
)
