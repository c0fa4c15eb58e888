/*
 * Shows three counters side by side (pending, processing, completed), each read from the stats of
 * a loaded HomeData and given equal width.
 */
package com.fenvoro.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.theme.LL

@Composable
internal fun LazyItemScope.StatsRow(state: Load<HomeData>) {
    // The unchecked cast requires the caller to compose this only when the state is Load.Ok; any
    // other state throws a ClassCastException here.
    val stats = (state as Load.Ok).data.stats
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each Stat has weight 1f, so the three split equally the width left after the two 10 dp
        // gaps.
        Stat(
            stringResource(R.string.st_pending),
            stats.optInt("pending"),
            LL.extra.warning,
            Modifier.weight(1f),
        )
        Stat(
            stringResource(R.string.st_processing),
            stats.optInt("processing"),
            LL.extra.info,
            Modifier.weight(1f),
        )
        Stat(
            stringResource(R.string.st_completed),
            stats.optInt("completed"),
            LL.extra.success,
            Modifier.weight(1f),
        )
    }
}
