package com.fenvoro.app.ui.orders

import L.y2_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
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
                // Cleared before the request starts, so the dialog does not stay open while it
                // runs.
                confirmCancel.value = null
                act(scope, busy, vm, snackbar, item) { repo.cancelItem(item.id) }
            }
        }
        val invoke = `ComposableSingletons$OrderDetailScreenKt`.INSTANCE.`getLambda$_1474136886$app_release`()
        y2_2.i(invokeCancel, content = invoke)
    }
}
