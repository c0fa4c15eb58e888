package com.fenvoro.app.ui.main

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlinx.coroutines.Job

/**
 * A pause/dispose result that cancels the on-resume job. A null job means nothing was launched, so
 * pausing does nothing.
 */
class OnPauseOrDisposeEffect(owner: LifecycleResumePauseEffectScope, private val job: Job?) :
    LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // Cancel any in-flight on-resume coroutine when the lifecycle
        // pauses or disposes.
        job?.cancel()
    }
}
