/*
 * Shows the refills screen: it loads through a screen-scoped view model and renders the loading,
 * error or loaded state it exposes. From a loaded JSON object it builds two lists, eligible items
 * from "eligible" and past refill requests from "data", and shows them in one lazy list. A refill
 * tap on a card calls the repository, shows the returned or error message in a snackbar, then
 * reloads silently. A single busy id, held in composition, marks which card has a request in
 * flight.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.int
import com.fenvoro.app.data.long
import com.fenvoro.app.data.str
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.Empty
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.TonalButton
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.components.dateOnly
import com.fenvoro.app.ui.components.hostOf
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch
import org.json.JSONObject

// Optional numeric fields come back as JSON null — read them without coercing 0.
private fun JSONObject.nLong(k: String): Long? = if (isNull(k) || !has(k)) null else optLong(k)

@Composable
fun RefillsScreen(nav: NavController) {
    val repo = LocalRepo.current
    val snack = LocalSnackbar.current
    // The "refills" key gives this screen its own view model instance. The factory captures the
    // current repo and runs only when no instance with that key exists yet.
    val vm: RefillsVm = viewModel(key = "refills", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RefillsVm(repo) as T
    })
    val ui by vm.state.collectAsState()
    // Holds the id of the one item whose refill is in flight; null means none.
    var busy by remember { mutableStateOf<Long?>(null) } // item id being actioned
    val scope = rememberCoroutineScope()
    // Keyed on the view model, so this runs once for each instance entering composition, not on
    // every recomposition.
    LaunchedEffect(vm) { vm.load() }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.refills_title), onBack = { nav.navigateUp() })
        when (val s = ui) {
            is Load.Loading -> SkeletonList()
            is Load.Err -> ErrorState(s.error.message, s.offline, { vm.load() })
            is Load.Ok -> {
                val j = s.data
                // Entries that are not JSON objects are dropped by mapNotNull. A missing
                // "eligible" array gives an empty list. When "method" is absent it defaults to
                // "manual".
                val eligible = j.optJSONArray("eligible")?.let { arr ->
                    (0 until arr.length()).mapNotNull { i ->
                        arr.optJSONObject(i)?.let { o ->
                            Eligible(
                                itemId = o.long("item_id"), groupId = o.long("group_id"),
                                service = o.optString("service_name"), link = o.str("link"),
                                method = o.optString("method", "manual"),
                                state = o.str("state"), quantity = o.long("quantity"),
                                start = o.nLong("start_count"), expected = o.nLong("expected"),
                                current = o.nLong("current"), missing = o.nLong("missing"),
                                checkedAt = o.str("checked_at"), until = o.str("refill_until"),
                                daysLeft = o.int("days_left"), canRefill = o.optBoolean("can_refill"),
                                note = o.str("refill_note")
                            )
                        }
                    }
                } ?: emptyList()
                // Past requests come from the "data" array, parsed the same way: non-object
                // entries are skipped, and a missing array gives an empty list.
                val requests = j.optJSONArray("data")?.let { arr ->
                    (0 until arr.length()).mapNotNull { i ->
                        arr.optJSONObject(i)?.let { o ->
                            RefillRow(
                                id = o.long("id"), groupId = o.long("group_id"),
                                service = o.optString("service_name"),
                                status = o.optString("status"), createdAt = o.str("created_at")
                            )
                        }
                    }
                } ?: emptyList()
                val data = RefillsData(eligible, requests)
                LazyColumn(
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    item { Spacer(Modifier.height(4.dp)) }
                    item {
                        // The header carries the eligible count, e.g. three items give the header
                        // text followed by " · 3".
                        SectionHeader(stringResource(R.string.refills_eligible) + " · " + data.eligible.size)
                    }
                    if (data.eligible.isEmpty()) {
                        item { Empty(stringResource(R.string.refills_empty)) }
                    }
                    // Keys are prefixed "e" here and "r" for requests, so an item id and a request
                    // id with the same number stay unique within this one LazyColumn.
                    items(data.eligible, key = { "e${it.itemId}" }) { e ->
                        EligibleCard(
                            e, busy = busy == e.itemId,
                            onOpen = { nav.navigate("orders/${e.groupId}") },
                            onRefill = {
                                busy = e.itemId
                                scope.launch {
                                    // On success the message is the response's "message" field.
                                    // Any thrown failure is mapped through asApi() to get its
                                    // message instead.
                                    val msg = runCatching { repo.refillItem(e.itemId).optString("message") }
                                        .getOrElse { it.asApi().message }
                                    // The busy id is cleared only if it still points at this item.
                                    // If another card started a refill meanwhile, its marker is
                                    // left in place.
                                    if (busy == e.itemId) busy = null
                                    snack.showSnackbar(msg!!)
                                    // Reloading after the snackbar picks up the new request and
                                    // the item's updated refill state.
                                    vm.load(silent = true)
                                }
                            }
                        )
                    }

                    // Requests have no header of their own, only a spacer, and nothing at all is
                    // added when the list is empty.
                    if (data.requests.isNotEmpty()) {
                        item { Spacer(Modifier.height(4.dp)) }
                        items(data.requests, key = { "r${it.id}" }) { r ->
                            AppCard(onClick = { nav.navigate("orders/${r.groupId}") }, padding = 14.dp) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Column(Modifier.weight(1f)) {
                                        Text(r.service, maxLines = 2, overflow = TextOverflow.Ellipsis,
                                            style = MaterialTheme.typography.titleSmall)
                                        Text("#${r.groupId} · ${ago(r.createdAt)}",
                                            style = MaterialTheme.typography.bodySmall,
                                            color = LL.extra.muted)
                                    }
                                    // A "requested" status gets a plain warning-coloured label.
                                    // Every other status string goes to StatusBadge.
                                    if (r.status == "requested")
                                        Text(stringResource(R.string.refill_st_requested),
                                            style = MaterialTheme.typography.labelSmall,
                                            color = LL.extra.warning)
                                    else StatusBadge(r.status)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun EligibleCard(e: Eligible, busy: Boolean, onOpen: () -> Unit, onRefill: () -> Unit) {
    AppCard(onClick = onOpen, padding = 14.dp) {
        Row(verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(e.service, maxLines = 2, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall)
                Text("#${e.groupId} · ${hostOf(e.link)}", maxLines = 1,
                    style = MaterialTheme.typography.bodySmall, color = LL.extra.muted)
            }

            // State + dropped numbers.
            when {
                // A dropped state with missing null or 0 does not match here and falls through to
                // the not-checked label. So does any state other than "ok".
                e.state == "dropped" && (e.missing ?: 0L) > 0L ->
                    Text(stringResource(R.string.refill_dropped, num(e.missing!!)),
                        style = MaterialTheme.typography.labelMedium, color = LL.extra.danger)
                e.state == "ok" ->
                    Text(stringResource(R.string.refill_ok),
                        style = MaterialTheme.typography.labelMedium, color = LL.extra.success)
                else -> Text(stringResource(R.string.refill_not_checked),
                    style = MaterialTheme.typography.labelMedium, color = LL.extra.faint)
            }
        }
        // The counts line appears only when an expected value is known. A missing start prints
        // "?", and the current count and check time are appended only when present.
        if (e.expected != null) {
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.refill_counts, e.start?.let { num(it) } ?: "?",
                    num(e.quantity), num(e.expected)) +
                    (e.current?.let { " · " + stringResource(R.string.refill_now, num(it)) } ?: "") +
                    (e.checkedAt?.let { " · " + ago(it) } ?: ""),
                style = MaterialTheme.typography.bodySmall, color = LL.extra.muted)
        }

        // Method + refill-until date.
        Spacer(Modifier.height(4.dp))
        // Only "provider" selects the auto label; "manual" or any other value shows the manual
        // one. The until date is cut to its date part and shown with daysLeft.
        Text(
            stringResource(if (e.method == "provider") R.string.refill_auto else R.string.refill_manual) +
                    " · " + stringResource(R.string.refill_until, dateOnly(e.until), e.daysLeft),
            style = MaterialTheme.typography.bodySmall, color = LL.extra.faint
        )

        Spacer(Modifier.height(10.dp))
        if (e.canRefill) {
            // While busy, the label becomes "…" and clicks are ignored, so the same item cannot be
            // submitted twice from this card.
            TonalButton(if (busy) "…" else stringResource(R.string.refill),
                onClick = { if (!busy) onRefill() }, icon = Icons.Rounded.Refresh)
        } else {
            // When a refill is not allowed, the note is shown if present; otherwise nothing is
            // drawn below the spacer.
            e.note?.let {
                Text(it, style = MaterialTheme.typography.bodySmall,
                    color = LL.extra.muted, modifier = Modifier.padding(top = 2.dp))
            }
        }
    }
}
