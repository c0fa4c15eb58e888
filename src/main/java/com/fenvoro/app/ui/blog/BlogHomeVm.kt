/*
 * Uses repo.blog.home() as the load for LoadVm and adds a refresh that sets refreshing true around
 * a repeat call.
 */
package com.fenvoro.app.ui.blog

import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.BlogHome
import com.fenvoro.app.data.Cached
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LoadVm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BlogHomeVm(repo: Repository) : LoadVm<Cached<BlogHome>>(repo) {
    override suspend fun fetch() = repo.blog.home()
    val refreshing = MutableStateFlow(false)
    fun refresh() {
        viewModelScope.launch {
            refreshing.value = true
            // Failures are swallowed, leaving state at its previous value and only clearing
            // refreshing.
            runCatching { repo.blog.home() }.onSuccess { state.value = Load.Ok(it) }
            refreshing.value = false
        }
    }
}
