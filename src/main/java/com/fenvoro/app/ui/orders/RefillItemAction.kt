/*
 * No-argument callback that passes its scope, busy state, view model, snackbar and item to act,
 * together with a refill request.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope

internal class RefillItemAction(private val item: OrderItem, private val repository: Repository, private val scope: CoroutineScope, private val busy: MutableState<Long?>, private val vm: OrderVm, private val snackbar: SnackbarHostState) : () -> Unit {
    override fun invoke() {
                    // The refill lambda is only built here, and its call with the item's id is
                    // left to act.
                    act(scope, busy, vm, snackbar, item) { repository.refillItem(item.id) }
    }
}
