/*
 * Renders the confirm button of the cancel dialog for one order item. A click sets the shared
 * confirmCancel state to null and passes a call to the repository's cancelItem for that item to
 * act, along with busy, vm and snackbar.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope

internal class CancelConfirmContent(
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val vm: OrderVm,
    private val item: OrderItem,
    private val repo: Repository,
    private val confirmCancel: MutableState<OrderItem?>,
    private val busy: MutableState<Long?>
) {
    @Composable
    fun Content() {
        // closes the dialog, then runs the cancel request for this item
        val invokeCancel: () -> Unit = remember(scope, snackbar, vm, item, repo) {
            {
                confirmCancel.value = null
                // cancelItem is wrapped in a lambda, so it runs only if and when act invokes it.
                act(scope, busy, vm, snackbar, item) { repo.cancelItem(item.id) }
            }
        }
        TextButton(onClick = invokeCancel) {
            Text(stringResource(R.string.request_cancel), color = LL.extra.danger)
        }
    }
}
