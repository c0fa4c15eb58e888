/*
 * Draws the service at a given list index as a ServiceRow whose click passes that service to
 * onPick.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenvoro.app.data.Service

internal class ServiceRowAt(
    private val items: List<Service>,
    private val onPick: (Service) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val service: Service = items[index]
        // Keyed on onPick and service, so the row keeps a stable callback.
        val pickService: () -> Unit = remember(onPick, service) { { onPick(service) } }
        ServiceRow(service, pickService)
    }
}
