package com.fenvoro.app.ui.main

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.delay
import kotlin.math.max

// Re-runs the bootstrap (failures are ignored) and keeps the refresh
// indicator visible for at least 700 ms before clearing it.
internal suspend fun pullRefresh(repository: Repository, s: MutableState<Boolean>) {
    val started = System.currentTimeMillis()
    runCatching { repository.bootstrap() }
    val min = 700L
    // Example: if bootstrap takes 250 ms, the indicator waits another 450 ms. At 900 ms the
    // negative remainder is clamped to no wait.
    val elapsed = System.currentTimeMillis() - started
    delay(max(0L, min - elapsed))
    s.value = false
}
