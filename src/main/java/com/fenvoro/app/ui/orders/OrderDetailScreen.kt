package com.fenvoro.app.ui.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.OrderItem
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

@Composable
private fun Fact(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(label, color = LL.extra.faint, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        Text(value, style = MaterialTheme.typography.titleSmall)
    }
}

@Composable
private fun ItemCard(item: OrderItem, repository: Repository, busy: Boolean, onRefill: () -> Unit, onCancel: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    // Each card tracks its own expanded state, starting collapsed.
    var expanded by remember { mutableStateOf(false) }
    AppCard(padding = 14.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(LL.space.xs)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.title ?: item.drug,
                    Modifier.weight(1f).clickable { expanded = !expanded },
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            if (expanded) {
                // The link is built only while the card is expanded.
                val link = repository.itemUrl(item)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        link,
                        Modifier.weight(1f).clickable { uriHandler.openUri(link) },
                        style = MaterialTheme.typography.bodySmall,
                        color = LL.extra.faint,
                    )
                    TextButton(onClick = { clipboard.setText(AnnotatedString(link)) }) {
                        Text(stringResource(android.R.string.copy))
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(LL.space.sm)) {
                Button(onClick = onRefill, enabled = !busy) {
                    Text(stringResource(R.string.refill_action))
                }
                TextButton(onClick = onCancel, enabled = !busy) {
                    Text(stringResource(R.string.order_cancel_confirm))
                }
            }
        }
    }
}

@Composable
fun OrderDetailScreen(nav: NavController, cart: CartVm, id: Long) {
    val repository = LocalRepo.current
    // Keyed by order id so each order gets its own OrderVm; without the key, opening a second
    // order would reuse the first one's instance, still bound to the old id.
    val vm = viewModel<OrderVm>(
        key = "order-$id",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderVm(repository, id) as T
        },
    )
    val state by vm.state.collectAsState()
    val snackbar = LocalSnackbar.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var cancelTarget by remember { mutableStateOf<OrderItem?>(null) }
    var busyItem by remember { mutableStateOf<Long?>(null) }
    var reordering by remember { mutableStateOf(false) }

    // Runs an action on an item, shows the server's message if any, then reloads the order.
    fun act(item: OrderItem, call: suspend () -> JSONObject) {
        // Set before launching so the card's buttons disable at once. Only one id is held, so only
        // the card whose id matches is shown busy.
        busyItem = item.id
        scope.launch {
            try {
                val result = call()
                // optString gives "" for a missing key, and an empty message shows no snackbar.
                result.optString("message").takeIf { it.isNotEmpty() }?.let { snackbar.showSnackbar(it) }
                // The order is reloaded only after a successful call; a failure shows the error
                // and leaves the list as it was.
                vm.load(refresh = true)
            } catch (e: Throwable) {
                snackbar.showSnackbar(e.asApi().message)
            } finally {
                // Cleared on both success and failure, so the buttons never stay disabled.
                busyItem = null
            }
        }
    }

    // Runs once when the screen enters composition and forces a fresh fetch; the retry button
    // calls load with its default instead.
    LaunchedEffect(Unit) { vm.load(refresh = true) }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.order_number, id), onBack = { nav.navigateUp() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, onRetry = { vm.load() })
            is Load.Ok -> {
                val o = s.data
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item {
                        Column(
                            Modifier.padding(horizontal = LL.space.lg),
                            verticalArrangement = Arrangement.spacedBy(LL.space.lg),
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(LL.space.xs)) {
                                Text(
                                    o.createdAt?.take(10) ?: stringResource(R.string.order_prep),
                                    style = LL.type.body,
                                    color = LL.extra.faint,
                                )
                            }
                            Column(verticalArrangement = Arrangement.spacedBy(LL.space.sm)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        o.buyer?.jsonObject?.get("name")?.jsonPrimitive?.content
                                            ?: stringResource(R.string.order_buyer),
                                        style = LL.type.h3,
                                        color = LL.color.text,
                                    )
                                }
                                Row(horizontalArrangement = Arrangement.spacedBy(LL.space.xl)) {
                                    Fact(
                                        stringResource(R.string.order_date),
                                        o.createdAt?.take(10) ?: stringResource(R.string.order_prep),
                                        Modifier.weight(1f),
                                    )
                                    Fact(
                                        stringResource(R.string.order_items),
                                        o.items.size.toString(),
                                        Modifier.weight(1f),
                                    )
                                }
                            }
                        }
                    }
                    // Keying rows by item id keeps each card's expanded state with its item across
                    // reloads; ids must be unique, since Compose rejects duplicate keys.
                    items(o.items, key = { it.id }) { item ->
                        ItemCard(
                            item = item,
                            repository = repository,
                            busy = busyItem == item.id,
                            onRefill = { act(item) { repository.refill(item) } },
                            onCancel = { cancelTarget = item },
                        )
                    }
                    item {
                        Button(
                            onClick = {
                                reordering = true
                                scope.launch {
                                    try {
                                        repository.reorder(o)
                                        // The cart is reloaded after a successful reorder so it
                                        // shows the added items; on failure neither runs.
                                        cart.load(refresh = true)
                                        val result = snackbar.showSnackbar(
                                            context.getString(R.string.refill_added),
                                            actionLabel = context.getString(R.string.snackbar_in_cart),
                                        )
                                        // showSnackbar suspends until the snackbar is dismissed or
                                        // its action is tapped, so the reorder button stays
                                        // disabled until then; only the action tap opens the cart.
                                        if (result == SnackbarResult.ActionPerformed) nav.navigate("cart")
                                    } catch (e: Throwable) {
                                        snackbar.showSnackbar(e.asApi().message)
                                    } finally {
                                        reordering = false
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !reordering,
                        ) {
                            Text(stringResource(R.string.refill_action))
                        }
                    }
                    item {
                        Spacer(Modifier.height(LL.space.xxl))
                    }
                }
            }
        }
    }

    // The dialog is shown whenever a target is set, and every dismiss path sets it back to null.
    cancelTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { cancelTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    cancelTarget = null
                    act(target) { repository.cancelItem(target) }
                }) {
                    Text(stringResource(R.string.order_cancel_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { cancelTarget = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.order_cancel_title)) },
            text = { Text(stringResource(R.string.order_cancel_body)) },
        )
    }
}
