/*
 * Draws one marketplace card for a lazy-list index, wrapping the product at that index in a
 * clickable AppCard whose body is ProductCardBody. Clicking writes the product into open.
 */
package com.fenvoro.app.ui.tools

import L.s3
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import kotlinx.coroutines.CoroutineScope

/** Hoisted composable lambda for the AppCard inside MarketplaceScreen's `items { ... }` block. */
class ItemCardContent(
    private val items: List<Product>,
    private val open: MutableState<Product?>,
    private val repo: Repository,
    private val scope: CoroutineScope,
    private val snackbar: s3,
    private val files: MutableState<Pair<Product, List<*>>?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val product = items[index]
        val onClick = remember(product) { { open.value = product } }
        AppCard(onClick = onClick) {
            ProductCardBody(product, repo, scope, snackbar, files, open)
        }
    }
}
