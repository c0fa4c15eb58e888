/*
 * Stores the given order item in the shared confirm-cancel state when invoked, as a no-argument
 * callback.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.OrderItem

internal class CancelItemAction(private val item: OrderItem, private val confirmCancel: MutableState<OrderItem?>) : () -> Unit {
    override fun invoke() {
                    confirmCancel.value = item
    }
}
