/*
 * Keeps a transaction list for the selected type in state flows that the UI observes. reload()
 * replaces the list with page 1, and more() appends the following page while dropping items whose
 * id is already listed. Errors go to error, cancellation is rethrown, and loading clears on every
 * exit.
 */
package com.fenvoro.app.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Tx
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Paged, type-filtered transaction list. `more()` does nothing while a load
 *  is running or when no pages remain; `reload()` cancels and starts over. */
class TxVm(private val repo: Repository) : ViewModel() {
    val items = MutableStateFlow<List<Tx>>(emptyList())
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<ApiException?>(null)
    val type = MutableStateFlow("")
    val loaded = MutableStateFlow(false)

    private var page = 0
    private var hasMore = true
    private var job: Job? = null

    private suspend fun fetch(replace: Boolean) {
        loading.value = true
        try {
            // page is 0 before any load, so this first asks for page 1; after that it follows the
            // page number the server returned.
            val r = repo.transactions(page + 1, type.value)
            page = r.page; hasMore = r.hasMore
            val cur = items.value
            items.value = if (replace) r.data
                          else cur + r.data.filter { n -> cur.none { it.id == n.id } } // id-dedupe
            loaded.value = true
        } catch (e: CancellationException) { throw e
        } catch (e: Throwable) { error.value = e.asApi() }
        finally { loading.value = false }
    }

    fun more() {
        if (loading.value || !hasMore) return
        if (job?.isActive == true) return
        job = viewModelScope.launch { fetch(false) }
    }

    fun reload() {
        // Paging is reset before launching, so fetch(true) requests page 1 and more() is allowed
        // again.
        job?.cancel(); page = 0; hasMore = true; error.value = null
        job = viewModelScope.launch { fetch(true) }
    }
}
