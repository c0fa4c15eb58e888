/*
 * Looks up a paid product's files and shows the owned message if the lookup succeeds or the wallet
 * message if it fails. Only after that snackbar is dismissed does it pass the files, or null, to
 * onDone.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository

internal suspend fun paidFilesCoroutine(
    snackbar: SnackbarHostState,
    ctx: Context,
    onDone: (List<ProductFile>?) -> Unit,
    repo: Repository,
    p: Product,
) {
    // Null when the file lookup fails.
    val files = runCatching {
        filesFrom(repo.productFiles(p.id))
    }.getOrNull()

    snackbar.showSnackbar(
        ctx.getString(
            if (files != null) {
                R.string.market_paid_owned
            } else {
                R.string.market_paid_wallet
            },
        ),
    )

    onDone(files)
}
