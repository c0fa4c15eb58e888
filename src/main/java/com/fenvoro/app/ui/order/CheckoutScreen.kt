/*
 * Builds the checkout screen, which shows the cart's lines priced by a server quote, a total, the
 * balance left after paying, and a confirm-then-place flow. Lines come from CartVm.lines, and each
 * change to them re-runs repo.quote; the quote's items are matched to cart lines by position.
 * Placing runs placeOrder in the screen's coroutine scope and writes back through the shared
 * placing, placeError and placed state holders. A non-null placed swaps the whole screen for
 * OrderPlaced. The confirm dialog and the edit sheet are composed after the main layout, but only
 * when the cart is not empty.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.main.switchTab
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import androidx.navigation.NavController
import org.json.JSONObject
import kotlinx.coroutines.launch

@Composable
fun CheckoutScreen(nav: NavController, cart: CartVm) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val lines by cart.lines.collectAsState()
    val user by repo.state.user.collectAsState()

    // quote and quoteError are only set by the effect below, so delegated vars are enough. The
    // other state is kept as MutableState objects because it is handed to placeOrder and
    // CheckoutLineContent, which read or set it from outside this function.
    var quote by remember { mutableStateOf<JSONObject?>(null) }
    var quoteError by remember { mutableStateOf<ApiException?>(null) }
    val placeError = remember { mutableStateOf<ApiException?>(null) }
    val placing = remember { mutableStateOf(false) }
    var confirming by remember { mutableStateOf(false) }
    val placed = remember { mutableStateOf<Long?>(null) }
    val editing = remember { mutableStateOf<CartLine?>(null) }

    // Re-quote whenever the cart's lines change.
    LaunchedEffect(lines) {
        // An empty cart is not quoted, and the old quote stays in place. That is harmless because
        // the empty branch below returns before any quote data is drawn.
        if (lines.isEmpty()) return@LaunchedEffect
        // Clearing the quote before the request shows "…" for the total and disables the place
        // button until the new quote arrives. LaunchedEffect cancels the previous request when
        // lines changes again.
        quote = null
        quoteError = null
        try {
            quote = repo.quote(cart.itemsJson())
        } catch (error: Throwable) {
            quoteError = error.asApi()
        }
    }

    placed.value?.let { orderId ->
        OrderPlaced(
            orderId = orderId,
            onTrack = { nav.popBackStack(); nav.navigate("orders/$orderId") },
            onClose = { nav.popBackStack(); nav.switchTab("order") },
        )
        return
    }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { nav.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
            }
            Text(stringResource(R.string.review_order), style = MaterialTheme.typography.titleLarge)
        }

        if (lines.isEmpty()) {
            EmptyState(
                Icons.Outlined.ShoppingCart,
                stringResource(R.string.cart_empty),
                stringResource(R.string.cart_empty_body),
            ) {
                BrowseServicesButton(nav)
            }
            // Column is inline, so this return leaves CheckoutScreen itself. With an empty cart,
            // neither the confirm dialog nor the edit sheet is composed.
            return
        }

        val items = quote?.optJSONArray("items")
        val total = quote?.optString("total")
        // Prefer the quote's balance, fall back to the signed-in user's balance.
        val balance = quote?.optString("balance")?.takeIf { it.isNotEmpty() } ?: user?.balance
        // Both strings are parsed as doubles. For example, balance "50.00" and total "12.50" give
        // 37.5. The result stays null until both are known.
        val balanceAfter = if (total != null && balance != null) balance.toDouble() - total.toDouble() else null
        // A quote line without a "valid" field counts as invalid because optBoolean defaults to
        // false. When the quote has no items array this is true, but the place button still needs
        // a non-null quote.
        val allValid = items == null || (0 until items.length()).all { items.getJSONObject(it).optBoolean("valid") }

        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Quote items are looked up by the line's index i, so the quote must list items in the
            // same order as itemsJson. Keying by line id keeps each row's state with its line when
            // lines are removed.
            itemsIndexed(lines, key = { _, l -> l.id }) { i, line ->
                val ql = items?.optJSONObject(i)
                // Errors are only read from a quote line that is not valid; otherwise those of the
                // last failed order for this line, if any.
                val errs = ql?.takeUnless { it.optBoolean("valid") }?.optJSONObject("errors")
                    ?.let { e -> e.keys().asSequence().map(errorMessageLookup(e)).toList() }
                    ?: placeError.value?.let { CartVmKt.lineErrors(it, i).values.toList() }
                    ?: emptyList()
                // The row gets the editing state. A non-null value there opens the ServiceSheet at
                // the end of this function.
                AppCard(padding = 14.dp) { CheckoutLineContent(line, ql, errs, cart, repo, editing) }
            }

            item {
                AddServiceButton(nav)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Quote failures always show as a banner. Place failures also show here unless they
            // are field validation errors, including validation errors that carry no fields.
            quoteError?.let { InfoBanner(message = it.message.orEmpty(), tone = "danger") }
            // Field validation errors are shown on the lines themselves.
            placeError.value
                ?.takeUnless { it.fields.isNotEmpty() && it.code == "validation_error" }
                ?.let { InfoBanner(message = it.message.orEmpty(), tone = "danger") }

            Row {
                Text(
                    stringResource(R.string.total),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    total?.let { Money.format(it, repo.state) } ?: "…",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            Row {
                Text(
                    stringResource(R.string.balance_after),
                    modifier = Modifier.weight(1f),
                    color = LL.extra.muted,
                )
                // The Double is formatted through toString, so 37.5 is passed as "37.5". A null
                // value counts as 0.0, so the muted color is used while loading.
                Text(
                    balanceAfter?.let { Money.format(it.toString(), repo.state) } ?: "…",
                    color = if ((balanceAfter ?: 0.0) < 0) LL.extra.danger else LL.extra.muted,
                )
            }

            // A negative balance after the order replaces the place button with two ways to reach
            // the deposit screen, so an order cannot be placed until funds are added.
            if ((balanceAfter ?: 0.0) < 0) {
                InfoBanner(
                    message = stringResource(R.string.not_enough_balance),
                    tone = "warning",
                    icon = Icons.Outlined.Add,
                    onClick = { nav.navigate("deposit") },
                )
                PrimaryButton(
                    stringResource(R.string.add_funds),
                    { nav.navigate("deposit") },
                    Modifier.fillMaxWidth(),
                    icon = Icons.Outlined.Add,
                )
            } else {
                // The button only opens the confirm dialog. It is enabled once a quote is loaded
                // and every quoted line is valid, and it shows loading while placing is true.
                PrimaryButton(
                    text = total?.let { stringResource(R.string.place_order_amount, Money.format(it, repo.state)) }
                        ?: stringResource(R.string.place_order),
                    onClick = { confirming = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = quote != null && allValid,
                    loading = placing.value,
                )
            }
        }
    }

    // Confirming first clears the old place error and sets placing, then runs placeOrder in the
    // remembered scope. That scope belongs to this composition, so the request stops if the screen
    // leaves it.
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            confirmButton = {
                TextButton(onClick = {
                    confirming = false
                    placing.value = true
                    placeError.value = null
                    // CartVm.place() sends the cart with its idempotency key and clears the cart
                    // only once the order is placed; placed then switches this screen to
                    // OrderPlaced.
                    scope.launch { placeOrder(cart, placed, placeError, repo, placing) }
                }) { Text(stringResource(R.string.confirm_and_pay)) }
            },
            dismissButton = { TextButton(onClick = { confirming = false }) { Text(stringResource(R.string.back)) } },
            title = { Text(stringResource(R.string.confirm_order)) },
            text = {
                Text(
                    stringResource(
                        R.string.confirm_order_body,
                        lines.size,
                        quote?.optString("total")?.let { Money.format(it, repo.state) } ?: "",
                    )
                )
            },
        )
    }

    // Editing reuses ServiceSheet for the line's service. Finishing or dismissing the sheet clears
    // editing and closes it.
    editing.value?.let { line ->
        ServiceSheet(service = line.service, cart = cart, editing = line, onCheckout = { editing.value = null },
            onDismiss = { editing.value = null }, onOpenOrder = { editing.value = null })
    }
}

/**
 * Shows the success screen for a placed order, with a gradient check badge and the order id in the
 * body text. Its two actions come from the caller: onTrack opens the order, and onClose returns to
 * the order tab.
 */
@Composable
private fun OrderPlaced(orderId: Long, onTrack: () -> Unit, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(96.dp).clip(CircleShape).background(brandGradient),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Outlined.Check, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.White)
        }
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.order_placed),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.order_placed_body, orderId),
            color = LL.extra.muted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(32.dp))
        PrimaryButton(stringResource(R.string.track_order), onTrack, Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        SecondaryButton(stringResource(R.string.new_order), onClose, Modifier.fillMaxWidth())
    }
}
