/*
 * Keeps a paged inbox list and its loading, loaded and error state in flows for the UI. reload
 * starts from the first page, and more asks for the next page with the stored cursor unless the
 * end is reached or a load is running. open and readAll mark items read in the list first, then
 * tell the repository and ignore failures.
 */
package com.fenvoro.app.ui.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.InboxItem
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InboxVm(private val repo: Repository) : ViewModel() {
    val items = MutableStateFlow<List<InboxItem>>(emptyList())
    val loading = MutableStateFlow(false)
    val loaded = MutableStateFlow(false)
    val error = MutableStateFlow<ApiException?>(null)
    private var cursor: Long? = null
    private var end = false
    private var gen = 0

    private fun fetch(replace: Boolean) {
        loading.value = true
        // Each fetch bumps gen, so an older fetch that finishes after a newer one sees g != gen
        // and drops its page, error and loading change.
        val g = ++gen
        viewModelScope.launch {
            try {
                // first: the page of items, second: the cursor of the next page (null at the end)
                val p = repo.inbox(if (replace) null else cursor)
                if (g != gen) return@launch
                items.value = if (replace) p.first
                else items.value + p.first.filterNot { n -> items.value.any { it.id == n.id } }
                cursor = p.second; end = p.second == null
                loaded.value = true
            } catch (e: Throwable) { if (g == gen) error.value = e.asApi() } finally { if (g == gen) loading.value = false }
        }
    }
    fun more() { if (!end && !loading.value) fetch(false) }
    fun open(item: InboxItem) {
        if (!item.read) {
            items.value = items.value.map { if (it.id == item.id) it.copy(read = true) else it }
            viewModelScope.launch { runCatching { repo.markRead(item.id) } }
        }
    }
    fun readAll() {
        items.value = items.value.map { it.copy(read = true) }
        viewModelScope.launch { runCatching { repo.markAllRead() } }
    }
    fun reload() { cursor = null; end = false; error.value = null; fetch(true) }
}
