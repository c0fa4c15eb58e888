/*
 * Renders the keep button of the cancel dialog; a click sets the shared confirmCancel state to
 * null and sends no request.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.OrderItem

internal class DismissConfirmContent(
    private val confirmCancel: MutableState<OrderItem?>
) {
    @Composable
    fun Content() {
        // With no keys, the lambda is built once and keeps using the first confirmCancel it
        // captured.
        val dismissConfirm: () -> Unit = remember {
            { confirmCancel.value = null }
        }
        TextButton(onClick = dismissConfirm) { Text(stringResource(R.string.keep_it)) }
    }
}
