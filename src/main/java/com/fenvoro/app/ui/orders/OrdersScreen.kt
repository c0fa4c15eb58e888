/*
 * Shows the user's orders as a searchable list with status filter chips, backed by an OrdersVm
 * built from the repository. The screen collects the view model's flows for items, loading, error,
 * status, query and loaded. User input goes back by writing status or query and calling reload,
 * and scrolling near the end calls more. OrderCard draws each row from the order's first item, its
 * net charge and its delivery progress. FILTERS supplies the status values the chips write, with
 * the empty string labelled as all.
 */
package com.fenvoro.app.ui.orders

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.TabHeader
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.main.switchTab
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.theme.LL

@Composable
fun OrdersScreen(nav: NavController, cart: CartVm, selectedTab: Int) {
    val repo = LocalRepo.current
    // The factory passes the repository from LocalRepo into OrdersVm. The fixed key "orders"
    // returns the same instance on later recompositions, so the list and filters are not rebuilt.
    val vm: OrdersVm = viewModel(
        key = "orders",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OrdersVm(repo) as T
        },
    )
    val items by vm.items.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val status by vm.status.collectAsState()
    val query by vm.query.collectAsState()
    // Skeletons show only until the first page has loaded.
    val loaded by vm.loaded.collectAsState()
    val listState = rememberLazyListState()

    // Keyed on Unit, so this reloads once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.reload() }

    // Infinite scroll: load the next page once the last visible row is within 4 of the end.
    val nearEnd by remember { derivedStateOf {
        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // With 20 rows, the value is true once index 16 or later is visible. totalItemsCount also
        // counts the loading and error rows, and derivedStateOf only changes the value when this
        // threshold is crossed.
        last != null && last.index >= listState.layoutInfo.totalItemsCount - 4
    } }
    // Keyed on nearEnd, so more() runs once per flip to true. Staying near the end does not call
    // it again until an appended page pushes the last row back beyond the threshold and it is
    // reached once more.
    LaunchedEffect(nearEnd) { if (nearEnd) vm.more() }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TabHeader(stringResource(R.string.my_orders), selectedTab, { nav.navigate("inbox") })
        Field(
            value = query,
            onValueChange = { vm.query.value = it; vm.reload(debounce = true) },
            label = stringResource(R.string.search_orders),
            modifier = Modifier.padding(horizontal = 16.dp),
            leadingIcon = Icons.Outlined.Search,
        )
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip is selected when vm.status equals its value, so exactly one chip matches any
            // status taken from FILTERS.
            FILTERS.forEach { (value, label) ->
                FilterChip(selected = status == value,
                    onClick = { vm.status.value = value; vm.reload() },
                    label = { Text(stringResource(label)) })
            }
        }
        Box(Modifier.weight(1f)) {
            // The full error state only replaces the list before the first page has loaded.
            when {
                // Before the first page arrives, an error replaces the skeletons. After that,
                // errors only add a text row under the list (see below), and the loaded rows stay
                // visible.
                !loaded && error != null -> ErrorState(error!!.message, error!!.isNetwork, { vm.reload() })
                !loaded -> SkeletonList()
                // The title shows "no orders yet" only when no status and no non-blank query is
                // set. Only in that case does the button to switch to the "order" tab appear. The
                // body text is the same either way.
                items.isEmpty() -> EmptyState(
                    Icons.Outlined.ShoppingCart,
                    title = stringResource(
                        if (status.isEmpty() && query.isBlank()) R.string.no_orders_yet else R.string.no_matching_orders
                    ),
                    body = stringResource(R.string.no_orders_yet_body),
                    action = {
                        if (status.isEmpty() && query.isBlank())
                            PrimaryButton(stringResource(R.string.new_order), { nav.switchTab("order") })
                    },
                )
                else -> LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Keys are order ids so rows keep their state as pages are appended. Ids must
                    // be unique across pages, because LazyColumn rejects duplicate keys.
                    items(items, key = { it.id }) { o ->
                        OrderCard(o, repo, onClick = { nav.navigate("orders/${o.id}") })
                    }
                    // Extra row while the next page is loading.
                    if (loading) item {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(24.dp))
                        }
                    }
                    // Shown under the rows whenever an error exists after loading. A null message
                    // renders as empty text.
                    error?.let { e ->
                        item {
                            Text(e.message.orEmpty(), color = LL.extra.danger,
                                modifier = Modifier.padding(8.dp))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OrderCard(o: Order, repo: Repository, onClick: () -> Unit) {
    AppCard(onClick = onClick, padding = 14.dp) {
        // Top: logo + service label, money + status on the right.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first item drives the logo and name, and null-safe access covers an order with
            // no items.
            val first = o.items.firstOrNull()
            ServiceLogo(first?.logoUrl, first?.platform, first?.category, size = 40.dp)
            Column(Modifier.weight(1f)) {
                // With three items this gives order_multi with the first name and 2. One item
                // gives its name, and no items gives "#" plus the id.
                val title = if (o.items.size > 1)
                    stringResource(R.string.order_multi, first?.serviceName ?: "", o.items.size - 1)
                else first?.serviceName ?: "#${o.id}"
                Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall)
                Text("#${o.id} · ${ago(o.createdAt)}", color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall)
            }
            // Money + status
            Column(horizontalAlignment = Alignment.End) {
                // The net charge is formatted using the repository's current state.
                Text(Money.format(o.netCharge, repo.state), style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.height(4.dp))
                StatusBadge(o.status)
            }
        }
        // Progress
        val totalQty = o.items.sumOf { it.totalQuantity }
        // Items with no delivered count add 0.
        val delivered = o.items.sumOf { it.delivered ?: 0L }
        // The bar shows only for the three in-progress statuses and once something has been
        // delivered. totalQty > 0 also prevents division by zero. For example, 250 of 1000 gives
        // 0.25, and 1200 of 1000 is clamped to 1.
        if (o.status in setOf("processing", "pending", "partial") && totalQty > 0 && delivered > 0) {
            Spacer(Modifier.height(10.dp))
            LinearProgressIndicator(
                progress = { (delivered.toFloat() / totalQty).coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Pairs of status value and label resource, in chip order. The empty value is the one the
 * empty-state logic treats as no filter.
 */
private val FILTERS = listOf(
    "" to R.string.filter_all,
    "pending" to R.string.st_pending,
    "processing" to R.string.st_processing,
    "completed" to R.string.st_completed,
    "partial" to R.string.st_partial,
    "canceled" to R.string.st_canceled,
    "failed" to R.string.st_failed,
)
