/*
 * Keeps a paged, filterable list of blog article summaries in state flows. reload cancels any
 * running fetch and restarts from page one, optionally after a 350 ms debounce; more appends the
 * next page only when nothing is in flight and more pages remain. Both go through fetch, which
 * takes the page number from each response. Failures while loading categories are ignored.
 */
package com.fenvoro.app.ui.blog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExploreVm(private val repo: Repository, initialCategory: String?) : ViewModel() {
  val items = MutableStateFlow<List<ArticleSummary>>(emptyList())
  val categories = MutableStateFlow<List<String>>(emptyList())
  val loading = MutableStateFlow(false)
  val loaded = MutableStateFlow(false)
  val offline = MutableStateFlow(false)
  val error = MutableStateFlow<ApiException?>(null)
  val query = MutableStateFlow("")
  val category = MutableStateFlow(initialCategory)

  /**
   * The last page the server returned; 0 makes the next request ask for page 1.
   */
  private var page = 0
  private var hasMore = true
  private var job: Job? = null

  init {
    viewModelScope.launch {
      runCatching { repo.blog.categories() }.onSuccess { categories.value = it }
    }
  }

  fun reload(debounce: Boolean = false) {
    job?.cancel()
    job = viewModelScope.launch {
      if (debounce) delay(350)
      page = 0
      hasMore = true
      error.value = null
      fetch(true)
    }
  }

  fun more() {
    if (loading.value || !hasMore) return
    // This also catches a reload still in its debounce delay, when loading is false.
    if (job?.isActive == true) return
    job = viewModelScope.launch { fetch(false) }
  }

  private suspend fun fetch(reset: Boolean) {
    loading.value = true
    try {
      val r = repo.blog.articles(query.value, category.value, page + 1)
      page = r.data.page
      hasMore = r.data.hasMore
      offline.value = r.offline
      // When appending, skip articles that are already listed
      items.value = if (reset) r.data.data else items.value + r.data.data.filter { incoming -> items.value.none { it.id == incoming.id } }
      loaded.value = true
    } catch (t: Throwable) {
      // Rethrown so that a reload's cancellation is not shown as an error.
      if (t is CancellationException) throw t
      error.value = t.asApi()
    } finally {
      loading.value = false
    }
  }
}
