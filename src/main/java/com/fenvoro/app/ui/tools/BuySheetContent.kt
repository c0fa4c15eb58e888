/*
 * Renders BuySheet for one product and routes its two callbacks to companion handlers that share
 * the open and files states. Both handlers set open to null, which closes the sheet. The confirm
 * path also calls vm.load(true) and, when the list is not null, publishes the product and list
 * together in files.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope

/** Hoisted composable lambda for the content of the MarketplaceScreen's BuySheet bottom sheet. */
internal class BuySheetContent(
    private val product: Product,
    private val vm: MarketVm,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val snackbar: SnackbarHostState,
    private val open: MutableState<Product?>,
    private val files: MutableState<Pair<Product, List<*>>?>,
) {
    @Composable
    operator fun invoke(modalBottomSheet: ColumnScope) {
        // Remembered per vm and product, so recomposition reuses one lambda. A null list from
        // BuySheet still closes the sheet and reloads.
        val onConfirm = remember(vm, product) {
            { list: List<*>? -> onFilesLoaded(vm, product, open, files, list) }
        }
        val onClose = remember(open) { { onBuyConfirmed(open) } }
        BuySheet(product, onConfirm, onClose)
    }

    companion object {
        fun onBuyConfirmed(open: MutableState<Product?>) {
            // The purchase itself runs inside BuySheet; this only closes the sheet.
            open.value = null
        }

        fun onFilesLoaded(
            vm: MarketVm,
            product: Product,
            open: MutableState<Product?>,
            files: MutableState<Pair<Product, List<*>>?>,
            list: List<*>?,
        ) {
            open.value = null
            vm.load(true)
            // A null list leaves any earlier files pair in place.
            if (list != null) files.value = Pair(product, list)
        }
    }
}
