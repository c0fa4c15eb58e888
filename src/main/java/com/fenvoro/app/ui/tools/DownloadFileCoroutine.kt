/*
 * Downloads one product file into the app cache and passes it to openFile, turning any failure
 * into a snackbar. Because showSnackbar suspends until the message is dismissed, the finally block
 * clears busyId only after that, which is when the download buttons become enabled again.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import java.io.File
import java.util.regex.Pattern

internal suspend fun downloadFileCoroutine(
    repo: Repository,
    f: ProductFile,
    ctx: Context,
    snackbar: SnackbarHostState,
    busyId: MutableState<Long?>,
) {
    try {
        // For id 42 and name "a/b:c.pdf" the cache path ends in downloads/42-a_b_c.pdf, and the id
        // prefix keeps different files with equal names apart.
        val output = repo.downloadProductFile(
            f.id,
            File(
                ctx.cacheDir,
                // Characters outside the allowed set are replaced in the cached file name.
                "downloads/${f.id}-${
                    Pattern.compile("[^A-Za-z0-9._ -]").matcher(f.name).replaceAll("_")
                }",
            ),
        )
        openFile(ctx, output)
    } catch (throwable: Throwable) {
        val error = throwable.asApi()
        snackbar.showSnackbar(error.message)
    } finally {
        busyId.value = null
    }
}
