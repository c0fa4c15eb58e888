/*
 * Keeps a paged, filterable order list for the UI in state flows and loads its pages from the
 * repository. reload cancels the running load, resets paging and fetches a first page that
 * replaces the list, with an optional short wait first. more appends the next page, but only when
 * nothing is loading and the last page reported more. Both store their coroutine in job, so reload
 * supersedes a running load and more won't start while one is active.
 */
package com.fenvoro.app.ui.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrdersVm(
    private val repo: Repository
) : ViewModel() {
    val items = MutableStateFlow<List<Order>>(emptyList())
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<ApiException?>(null)
    val status = MutableStateFlow("")
    val query = MutableStateFlow("")
    val loaded = MutableStateFlow(false)
    /**
     * This is the last page the repository returned; fetch asks for page + 1, so a value of 0
     * requests page 1.
     */
    private var page = 0
    private var hasMore = true
    private var job: Job? = null

    private suspend fun fetch(replace: Boolean) {
        loading.value = true
        try {
            // The query is trimmed before it is sent, so "  abc " goes out as "abc".
            val paged = repo.orders(status.value, query.value.trim(), this.page + 1)
            page = paged.page
            hasMore = paged.hasMore
            val itemsValue: List<Order> = items.value
            val filtered = if (replace) {
                paged.data
            } else {
                // skip orders an earlier page already delivered
                itemsValue + paged.data.filter { order -> itemsValue.none { it.id == order.id } }
            }
            items.value = filtered
            loaded.value = true
        } catch (t: Throwable) {
            // Cancellation is rethrown so a superseded load is not recorded as an error.
            if (t is CancellationException) throw t
            error.value = t.asApi()
        } finally {
            // A cancelled load leaves loading unchanged; the job that replaced it sets the flag
            // itself.
            if (currentCoroutineContext().isActive) {
                loading.value = false
            }
        }
    }

    fun more() {
        if (!loading.value && hasMore) {
            val job = this.job
            if (job == null || !job.isActive) {
                this.job = viewModelScope.launch {
                    fetch(false)
                }
            }
        }
    }

    fun reload(debounce: Boolean = false) {
        job?.cancel()
        job = viewModelScope.launch {
            // let typing settle before querying again
            if (debounce) {
                delay(350L)
            }
            // Paging is reset inside the coroutine after the wait, so a reload cancelled during
            // its debounce leaves page and hasMore as they were.
            page = 0
            hasMore = true
            error.value = null
            fetch(true)
        }
    }
}
