package com.fenvoro.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvoro.app.data.Repository
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * The load / refresh pattern repeated across ViewModels: a [Load] state, a suspend
 * fetch, and a single [load] entry point.
 */
abstract class LoadVm<T>(val repo: Repository) : ViewModel() {
    val state = MutableStateFlow<Load<T>>(Load.Loading)

    /**
     * @param silent when true, keep the current [Load.Ok] content visible during the fetch;
     *   on failure keep that content instead of surfacing [Load.Err].
     */
    fun load(silent: Boolean = false) {
        // Loading is shown for a normal load, and for a silent one only when there is no content
        // yet.
        if (!silent || state.value !is Load.Ok) state.value = Load.Loading
        viewModelScope.launch {
            // Each call starts its own coroutine, so overlapping loads each write state and the
            // last to finish wins.
            state.value = try {
                Load.Ok(fetch())
            } catch (e: Throwable) {
                // The state is checked after the failure, so content shown by then survives a
                // silent refresh.
                if (silent && state.value is Load.Ok) state.value else Load.Err(e.asApi())
            }
        }
    }

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    abstract suspend fun fetch(): T
}
