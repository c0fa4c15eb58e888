/*
 * Draws the transactions section header in the wallet's lazy list, whose action button opens the
 * "transactions" route through the held NavController.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SectionHeader

internal class WalletSectionHeader(private val nav: NavController) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionHeader(
            title = stringResource(R.string.transactions),
            actionText = stringResource(R.string.see_all),
            onAction = { navigateToTransactions(nav) },
        )
    }

    private fun navigateToTransactions(nav: NavController) {
        // The route string must match a destination registered in the navigation graph, otherwise
        // navigate throws.
        nav.navigate("transactions")
    }
}
