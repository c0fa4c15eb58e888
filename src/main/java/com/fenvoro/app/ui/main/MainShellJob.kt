package com.fenvoro.app.ui.main

import com.fenvoro.app.data.Repository
import com.fenvoro.app.push.Push
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Bootstrap then push sync, in that order, within one suspend call.
 */
internal class MainShellJob(private val context: Context, private val repo: Repository) {
    suspend fun invoke(scope: CoroutineScope) {
        // A failed bootstrap is swallowed so that push sync still runs.
        runCatching { repo.bootstrap() }
        Push.sync(context, repo)
    }
}
