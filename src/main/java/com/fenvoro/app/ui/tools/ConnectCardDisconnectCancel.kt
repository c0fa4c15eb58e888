/*
 * Draws a cancel text button that closes the disconnect prompt only by setting the shared
 * disconnect flag to false, with no repository call.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

internal class ConnectCardDisconnectCancel(
    private val disconnect: MutableState<Boolean>
) {

    private companion object {
        fun cancelDisconnect(disconnect: MutableState<Boolean>) {
            // Writing the MutableState value makes every composable reading disconnect recompose
            // with false.
            disconnect.value = false
        }
    }

    @Composable
    fun invoke() {
        TextButton(onClick = { cancelDisconnect(disconnect) }) { Text(stringResource(R.string.cancel)) }
    }
}
