/*
 * Shows the milestone ladder from one JSON object that MilestonesVm loads through the repository,
 * with the screen's state being one of Loading, Err or Ok. On Ok, the "enabled" flag chooses
 * between a paused empty state and a list. The list has an intro, a summary card with a progress
 * bar, and one card per milestone. The summary measures spending against the threshold of the
 * first entry whose state is "locked". Each milestone card picks its icon, tint, dimming and
 * caption from that entry's "state" string.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.dateOnly
import com.fenvoro.app.ui.theme.LL
import org.json.JSONArray

// Milestones: a breakdown of the bonus ladder — level thresholds, their
// bonuses and which have been reached, with progress toward the next locked
// level computed from the amount spent.

@Composable
fun MilestonesScreen(nav: NavController) {
    val repo = LocalRepo.current
    // The factory runs only when no view model yet exists under the key "milestones" in the
    // current owner, so the repo captured here is the one from first creation. The unchecked cast
    // holds because the factory returns MilestonesVm whatever modelClass is asked for.
    val vm: MilestonesVm = viewModel(key = "milestones", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MilestonesVm(repo) as T
    })
    // Reading the delegated state inside the composable makes the screen recompose each time
    // vm.state emits a new Load value.
    val state by vm.state.collectAsState()
    // The Unit key makes this load run once when the screen enters composition, not on every
    // recomposition. It passes true, while the error retry calls load() with its default.
    LaunchedEffect(Unit) { vm.load(true) }
    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.ms_title), { nav.navigateUp() })
        // Binding state to s lets each branch smart-cast it, so s.error and s.data can be read
        // directly.
        when (val s = state) {
            is Load.Loading -> SkeletonList(4)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                val d = s.data
                // optBoolean gives false when "enabled" is missing or not a boolean, so such a
                // response shows the paused state.
                if (!d.optBoolean("enabled")) EmptyState(Icons.Outlined.PauseCircle,
                    stringResource(R.string.ms_paused))
                else {
                    // A missing "milestones" array becomes empty, which leaves locked null, a full
                    // bar and the all-reached message.
                    val arr = d.optJSONArray("milestones") ?: JSONArray()
                    // getJSONObject throws if an element is not an object, so every entry must be
                    // a JSON object.
                    val items = (0 until arr.length()).map { arr.getJSONObject(it) }
                    // Non-numeric text parses to 0.0, which gives an empty bar whenever a locked
                    // level exists.
                    val spent = d.optString("spent", "0").toDoubleOrNull() ?: 0.0
                    // The first locked level is the next one to reach.
                    val locked = items.firstOrNull { it.optString("state") == "locked" }
                    // Spent 150 with a locked threshold of 200 gives 0.75. Spent 300 gives 1.5,
                    // which is clamped to 1. A missing or unparsable threshold divides by 1.0, so
                    // any spend of at least 1 fills the bar. With no locked level the bar is full.
                    val progress = locked?.let {
                        (spent / (it.optString("threshold").toDoubleOrNull() ?: 1.0))
                            .toFloat().coerceIn(0f, 1f)
                    } ?: 1f
                    LazyColumn(contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        item {
                            Text(stringResource(R.string.ms_intro),
                                color = LL.extra.muted,
                                style = MaterialTheme.typography.bodySmall)
                        }
                        item {
                            AppCard {
                                Text(stringResource(R.string.ms_total_spent),
                                    color = LL.extra.muted,
                                    style = MaterialTheme.typography.bodySmall)
                                // The amount shown is the raw "spent" string passed to
                                // Money.format, not the parsed number that drives the bar.
                                Text(Money.format(d.optString("spent"), repo.state),
                                    style = MaterialTheme.typography.headlineSmall)
                                Spacer(Modifier.height(10.dp))
                                // This is the lambda overload, so the indicator reads progress
                                // when it draws.
                                LinearProgressIndicator({ progress },
                                    Modifier.fillMaxWidth().height(8.dp))
                                Spacer(Modifier.height(8.dp))
                                // The text and its color both depend on whether a locked level
                                // exists: success color for all reached, muted for the next
                                // threshold and bonus.
                                Text(
                                    if (locked == null) stringResource(R.string.ms_all_reached)
                                    else stringResource(R.string.ms_next,
                                        Money.format(locked.optString("threshold"), repo.state),
                                        Money.format(locked.optString("bonus"), repo.state)),
                                    color = if (locked == null) LL.extra.success
                                    else LL.extra.muted,
                                    style = MaterialTheme.typography.bodySmall)
                            }
                        }
                        // Lazy list keys must be unique, so each entry needs a distinct "level".
                        // optInt turns a missing level into 0, so two entries without one would
                        // clash.
                        items(items, key = { it.optInt("level") }) { m ->
                            val st = m.optString("state")
                            // Only locked entries are dimmed, to 75% opacity. Every other state
                            // draws fully opaque.
                            AppCard(Modifier.alpha(if (st == "locked") 0.75f else 1f),
                                padding = 14.dp) {
                                Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically) {
                                    // "reached" gets an outlined check with warning tint,
                                    // "awarded" a filled check with success tint. "locked" gets a
                                    // lock and any unknown state an info icon, both faint. The
                                    // icon has no content description.
                                    Icon(
                                        when (st) {
                                            "reached" -> Icons.Outlined.CheckCircle
                                            "awarded" -> Icons.Filled.CheckCircle
                                            "locked" -> Icons.Filled.Lock
                                            else -> Icons.Outlined.Info
                                        }, null, Modifier.size(28.dp),
                                        tint = when (st) {
                                            "awarded" -> LL.extra.success
                                            "reached" -> LL.extra.warning
                                            else -> LL.extra.faint
                                        })
                                    // weight(1f) takes the width left in the row, which pushes the
                                    // bonus column to the trailing edge.
                                    Column(Modifier.weight(1f)) {
                                        Text(stringResource(R.string.ms_level, m.optInt("level")),
                                            color = LL.extra.muted,
                                            style = MaterialTheme.typography.labelMedium)
                                        Text(stringResource(R.string.ms_spend,
                                            Money.format(m.optString("threshold"), repo.state)),
                                            style = MaterialTheme.typography.titleSmall)
                                        // For awarded entries, isNull is true for a missing key
                                        // and for JSON null. It passes Kotlin null to dateOnly
                                        // instead of the "null" text that optString returns for a
                                        // JSON null. Both "locked" and unrecognised states get the
                                        // locked caption.
                                        Text(
                                            when (st) {
                                                "awarded" -> stringResource(R.string.ms_credited,
                                                    dateOnly(
                                                        if (m.isNull("awarded_at")) null
                                                        else m.optString("awarded_at")))
                                                "reached" -> stringResource(R.string.ms_being_credited)
                                                "before_enrolment" ->
                                                    stringResource(R.string.ms_before_start)
                                                else -> stringResource(R.string.ms_locked)
                                            }, color = LL.extra.faint,
                                            style = MaterialTheme.typography.bodySmall)
                                    }
                                    Column(horizontalAlignment = Alignment.End) {
                                        Text(stringResource(R.string.bonus),
                                            color = LL.extra.muted,
                                            style = MaterialTheme.typography.bodySmall)
                                        // The bonus always gets a leading plus sign and success
                                        // color, whatever its state.
                                        Text("+" + Money.format(m.optString("bonus"),
                                            repo.state), color = LL.extra.success,
                                            style = MaterialTheme.typography.titleSmall)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
