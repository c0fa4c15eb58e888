package com.fenvoro.app.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
internal fun Fact(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(label, color = LL.extra.faint, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        Text(value, style = MaterialTheme.typography.titleSmall)
    }
}

@Composable
internal fun ItemCard(item: OrderItem, repository: Repository, busy: Boolean, onRefill: () -> Unit, onCancel: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    // Each card tracks its own history toggle, starting collapsed.
    val showHistory = remember { mutableStateOf(false) }
    AppCard(padding = 14.dp) {
        ItemCardContent(item, repository, clipboard, uriHandler, busy, onRefill, onCancel, showHistory)
    }
}

/** Runs an action on an item, shows the server's message if any, then reloads the order. */
internal fun act(
    scope: CoroutineScope,
    busy: MutableState<Long?>,
    vm: OrderVm,
    snackbar: SnackbarHostState,
    item: OrderItem,
    call: suspend () -> JSONObject,
) {
    // Set before launching so the card ignores taps at once. Only one id is held, so only the
    // card whose id matches is shown busy.
    busy.value = item.id
    scope.launch {
        try {
            val result = call()
            // optString gives "" for a missing key, and an empty message shows no snackbar.
            result.optString("message").takeIf { it.isNotEmpty() }?.let { snackbar.showSnackbar(it) }
            // The order is reloaded only after a successful call; a failure shows the error
            // and leaves the list as it was.
            vm.load(silent = true)
        } catch (e: Throwable) {
            snackbar.showSnackbar(e.asApi().message)
        } finally {
            // Cleared on both success and failure, so the buttons never stay ignored.
            busy.value = null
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
    // The item waiting in the cancel dialog, the item with a request in flight, and the repeat flag.
    val confirmCancel = remember { mutableStateOf<OrderItem?>(null) }
    val busy = remember { mutableStateOf<Long?>(null) }
    val repeating = remember { mutableStateOf(false) }

    // Runs once when the screen enters composition and fetches afresh, keeping an order already
    // shown; the retry button calls load with its default instead.
    LaunchedEffect(Unit) { vm.load(silent = true) }

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.order_number, id), onBack = { nav.navigateUp() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.offline, onRetry = { vm.load() })
            is Load.Ok -> {
                val o = s.data
                val renderer = ItemsContentRenderer(o.items, repository, scope, snackbar, vm, busy, confirmCancel)
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Summary: placed date, net charge, refund and status.
                    item { with(OrderCardItem(o, repository)) { Content() } }
                    // Keying rows by item id keeps each card's history toggle with its item across
                    // reloads; ids must be unique, since Compose rejects duplicate keys.
                    items(o.items.size, key = { o.items[it].id }) { index ->
                        with(renderer) { Content(index) }
                    }
                    item { Spacer(Modifier.height(4.dp)) }
                    // Order again and Get help.
                    item {
                        with(OrderActionsItem(scope, cart, o, snackbar, context, nav, repository, repeating)) { Content() }
                    }
                }
            }
        }
    }

    // The dialog is shown whenever a target is set, and every dismiss path sets it back to null.
    confirmCancel.value?.let { target ->
        AlertDialog(
            onDismissRequest = { confirmCancel.value = null },
            confirmButton = { CancelConfirmContent(scope, snackbar, vm, target, repository, confirmCancel, busy).Content() },
            dismissButton = { DismissConfirmContent(confirmCancel).Content() },
            title = { Text(stringResource(R.string.cancel_service_q)) },
            text = { Text(stringResource(R.string.cancel_service_body)) },
        )
    }
}
