/*
 * Builds the optional tags shown under a service row. Its invoke is an extension on FlowRowScope,
 * so the caller's FlowRow wraps the chips. It emits zero to three Tag chips, always in the order
 * refill, cancel, time.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Service

/** Tags shown under a service row: refill, cancellation and average completion time. */
internal class ServiceRowFlowContent(private val service: Service) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // A null refillDays still shows the refill tag, formatted with 0 days.
        if (service.refill) Tag(
            Icons.Outlined.Autorenew,
            stringResource(R.string.refill_days, service.refillDays ?: 0)
        )
        // This tag is passed a null icon.
        if (service.cancel) Tag(null, stringResource(R.string.cancel_available))
        // The average time is shown as given, with no formatting.
        service.averageTime?.let { Tag(Icons.Outlined.Schedule, it) }
    }
}
