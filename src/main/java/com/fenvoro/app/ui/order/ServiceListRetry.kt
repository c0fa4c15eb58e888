/*
 * Shows a full-width retry button inside a lazy list, and each tap launches serviceListNext in the
 * supplied scope with the repository, filters and shared state. The work starts only on a click,
 * not on composition. Because it runs in the caller's scope, it is not cancelled when the button
 * leaves composition. Each tap starts a separate coroutine.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Category
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.ui.components.SecondaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServiceListRetry(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val category: Category?,
    private val query: String,
    private val items: SnapshotStateList<Service>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val pageState: MutableState<Int>,
    private val sortState: MutableState<String?>,
    private val moreState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Read during composition because stringResource is composable and cannot be called from
        // the click lambda.
        val retry = stringResource(R.string.retry)
        // Remembered so the click handler keeps its identity across recompositions until the
        // scope, a filter or a state holder changes.
        val onRetry: () -> Unit = remember(
            scope,
            loadingState,
            errorState,
            repo,
            category,
            query,
            pageState,
            sortState,
            items,
            moreState
        ) { { launchNext(scope, repo, category, query, items, loadingState, errorState, pageState, sortState, moreState) } }
        SecondaryButton(retry, onRetry, Modifier.fillMaxWidth())
    }

    companion object {
        /**
         * Returns right after launching, and any failure goes to the scope's exception handling
         * rather than back to the caller.
         */
        fun launchNext(
            scope: CoroutineScope,
            repo: Repository,
            category: Category?,
            query: String,
            items: SnapshotStateList<Service>,
            loadingState: MutableState<Boolean>,
            errorState: MutableState<String?>,
            pageState: MutableState<Int>,
            sortState: MutableState<String?>,
            moreState: MutableState<Boolean>
        ) { scope.launch { serviceListNext(repo, category, query, items, loadingState, errorState, pageState, sortState, moreState) } }
    }
}
