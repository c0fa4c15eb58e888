/*
 * Bundles the repository, filters and shared state holders so that serviceListNext can be called
 * as one suspend invoke without passing each of them.
 */
package com.fenvoro.app.ui.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenvoro.app.data.Category
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service

private class ServiceListPageLoad(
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
    /**
     * Must be called from a coroutine, and it returns whatever serviceListNext returns.
     */
    suspend operator fun invoke() = serviceListNext(
        repo, category, query, items, loadingState, errorState, pageState, sortState, moreState
    )
}
