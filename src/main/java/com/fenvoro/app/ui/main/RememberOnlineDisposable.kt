/*
 * Unregisters the network callback when its Compose effect is disposed; with a null manager
 * nothing is unregistered.
 */
package com.fenvoro.app.ui.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import android.net.ConnectivityManager

internal class RememberOnlineDisposable(
    private val scope: DisposableEffectScope,
    private val cm: ConnectivityManager?,
    private val cb: RememberOnlineCallback
) : DisposableEffectResult {

    override fun dispose() {
        // Any exception from unregistering is caught and dropped.
        runCatching {
            cm?.unregisterNetworkCallback(cb)
        }
    }
}
