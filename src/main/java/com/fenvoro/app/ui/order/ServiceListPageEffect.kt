/*
 * From a lazy-list item, runs serviceListNext in a coroutine tied to composition, handing it the
 * repository, the filters and the shared state holders. The launch is keyed on the value
 * serviceListPage derives from pageState, so the effect restarts when that value changes and is
 * cancelled when the item leaves composition.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenvoro.app.data.Category
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import kotlinx.coroutines.CoroutineScope

internal class ServiceListPageEffect(
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val repo: Repository,
    private val category: Category?,
    private val query: String,
    private val pageState: MutableState<Int>,
    private val sortState: MutableState<String?>,
    private val items: SnapshotStateList<Service>,
    private val moreState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val pageNumber = serviceListPage(pageState)
        // The block is remembered against every state holder and filter, so recompositions reuse
        // it until one of those inputs changes.
        val nextPage: suspend CoroutineScope.() -> Unit = remember(
            loadingState,
            errorState,
            repo,
            category,
            query,
            pageState,
            sortState,
            items,
            moreState
        ) { { serviceListNext(repo, category, query, items, loadingState, errorState, pageState, sortState, moreState) } }
        // pageNumber is the only key and nextPage is the effect body, so a new block on its own
        // does not restart a running effect.
        LaunchedEffect(pageNumber, nextPage)
    }
}
