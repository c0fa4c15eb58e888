package com.fenvoro.app.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.main.switchTab
import u1.D_2

/** Primary button that navigates back and switches to the order tab. */
@Composable
private fun BrowseServicesButton(nav: D_2) = PrimaryButton(
    stringResource(R.string.browse_services),
    remember(nav) {
        {
            // nav.l() runs first, then the tab switches to "order" on the same nav.
            nav.l()
            switchTab(nav, "order")
        }
    },
)
