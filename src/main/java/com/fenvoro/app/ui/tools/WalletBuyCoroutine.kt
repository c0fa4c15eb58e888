/*
 * Buys a product through the repository, announces the purchase and passes the purchase's files
 * array through filesFrom to onDone. Any failure is stored in err and skips onDone, and busy
 * returns to false in every outcome.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun walletBuyCoroutine(
    repo: Repository,
    p: Product,
    snackbar: SnackbarHostState,
    ctx: Context,
    onDone: (List<ProductFile>?) -> Unit,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    try {
        val purchase = repo.buyProduct(p.id)
        snackbar.showSnackbar(ctx.getString(R.string.market_purchased))
        // This runs only after the purchased snackbar is dismissed, because showSnackbar suspends
        // until then.
        onDone(filesFrom(purchase.optJSONArray("files")))
    } catch (throwable: Throwable) {
        err.value = throwable.asApi()
    } finally {
        busy.value = false
    }
}
