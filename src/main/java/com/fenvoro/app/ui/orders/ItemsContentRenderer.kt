/*
 * Draws one row of a lazy order list. It reads the entry at index as an OrderItem, checks whether
 * the shared busy id belongs to that item, and hands ItemCard a refill action and a cancel action.
 * Every row reads the same busy and confirmCancel states.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope

class ItemsContentRenderer(
    private val items: List<Any?>,
    private val repo: Repository,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val vm: OrderVm,
    private val busy: MutableState<Long?>,
    private val confirmCancel: MutableState<OrderItem?>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An entry that is not an OrderItem, including null, makes this cast throw, as does an
        // index outside items.
        val item = items[index] as OrderItem
        val value = busy.value
        // true while a request for this very item is running
        val isBusyThis = if (value != null && value == item.id) true else false
        // This action is keyed on item alone.
        val confirmClick = remember(item) { CancelItemAction(item, confirmCancel) }
        val refillAction = remember(scope, snackbar, vm, item, repo) {
            RefillItemAction(item, repo, scope, busy, vm, snackbar)
        }
        // Refill runs at once; Cancel only opens the confirm dialog.
        ItemCard(item, repo, isBusyThis, onRefill = refillAction, onCancel = confirmClick)
    }
}
