/*
 * Fetches one product's files through the repository and stores them in the shared state, paired
 * with that product.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

suspend fun loadMarketplaceFiles(
    product: Product,
    repository: Repository,
    filesState: MutableState<Pair<Product, List<*>>?>,
    snackbar: SnackbarHostState,
) {
    try {
        filesState.value = Pair(product, filesFrom(repository.productFiles(product.id)))
    } catch (error: Throwable) {
        // On failure the state keeps its previous value, and the error message is shown in the
        // snackbar instead.
        snackbar.showSnackbar(error.asApi().message)
    }
}
