package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Payment
import com.fenvoro.app.data.Repository

// Renders the payment at the given index of the list.
class PaymentItem(
    private val items: List<Payment>,
    private val repo: Repository,
) {
    /**
     * Reads items[i] from the list passed at construction; an index outside items throws.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) = PaymentRow(items[i], repo)
}
