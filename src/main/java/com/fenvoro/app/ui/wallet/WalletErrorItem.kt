/*
 * Shows the error state for a Load.Err at a fixed 320dp height, with a retry that calls vm.load().
 * The cast throws for any other Load.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.components.ErrorState

@Composable
internal fun walletErrorItem(load: Load<WalletData>, vm: WalletVm) {
    val err = load as Load.Err
    ErrorState(
        err.error.message,
        err.error.isNetwork,
        { vm.load() },
        Modifier.height(320.dp),
    )
}
