package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Tx

// Renders the transaction at the given index of the list.
class TxItem(
    private val items: List<Tx>,
    private val repo: Repository,
) {
    /**
     * Reads items[i] from the list passed at construction; out-of-range index throws.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) = TxRow(items[i], repo)
}
