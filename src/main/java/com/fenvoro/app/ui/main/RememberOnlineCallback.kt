package com.fenvoro.app.ui.main

import androidx.compose.runtime.MutableState
import android.net.ConnectivityManager
import android.net.Network

/**
 * With a null cm, any lost network sets the state offline, since none can be rechecked.
 */
internal class RememberOnlineCallback(
    private val onlineState: MutableState<Boolean>,
    private val cm: ConnectivityManager?
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        onlineState.value = true
    }

    override fun onLost(network: Network) {
        // Another network may still be active after this one is lost
        onlineState.value = cm?.activeNetwork != null
    }
}
