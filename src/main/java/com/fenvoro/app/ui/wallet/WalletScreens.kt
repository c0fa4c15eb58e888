/*
 * Renders the wallet area: a deposit flow, a filtered and paged transaction statement, and the
 * wallet tab, plus row composables they share. Each screen gets its view model from `viewModel`
 * with a fixed key and an inline factory that passes in the repository from `LocalRepo`. In
 * `DepositScreen`, choosing a method and typing an amount triggers a debounced server quote, and
 * the quote enables the pay button. Submitting sets `result`, which replaces the form with
 * `DepositResult` and starts background polling. Polling writes the payment status locally and the
 * new balance into `repo.state.user`, and `WalletScreen` collects that same user flow.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.NorthEast
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.SouthWest
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Payment
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Tx
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.IconTile
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.StatusBadge
import com.fenvoro.app.ui.components.TabHeader
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.components.dateTime
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Picks icon, heading and buttons from two inputs: the server's submission response and the latest
 * polled status. A final status ("completed" or one of the failure statuses) takes precedence over
 * the response's `next.type`. A manual next step shows a schedule icon, and anything else shows a
 * spinner as still waiting.
 */
@Composable
private fun DepositResult(serverResult: JSONObject, status: String, onDone: () -> Unit, onOpenPage: (String) -> Unit) {
    // With the empty fallback, every later `optString` returns an empty string instead of needing
    // null checks. A response without "next" therefore shows the waiting state, no message and no
    // payment-page button.
    val next = serverResult.optJSONObject("next") ?: JSONObject()
    val nextType = next.optString("type")
    Column(
        Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val completed = status == "completed"
        // Any other status that is not "completed", including the "pending" that `DepositScreen`
        // starts with, counts as in progress.
        val failed = status in listOf("failed", "canceled", "expired", "rejected")
        // Branch order matters: a manual deposit that has since completed shows the check icon,
        // because `completed` is tested before `nextType`.
        when {
            completed -> Icon(Icons.Outlined.CheckCircle, null, Modifier.size(72.dp), tint = LL.extra.success)
            failed -> Icon(Icons.Outlined.Payments, null, Modifier.size(72.dp), tint = LL.extra.danger)
            nextType == "manual" -> Icon(Icons.Outlined.Schedule, null, Modifier.size(72.dp), tint = LL.extra.warning)
            else -> CircularProgressIndicator(Modifier.size(56.dp))
        }
        Spacer(Modifier.height(20.dp))
        Text(
            stringResource(
                when {
                    completed -> R.string.deposit_done
                    failed -> R.string.deposit_failed
                    nextType == "manual" -> R.string.deposit_manual
                    else -> R.string.deposit_waiting
                }
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        // The server's instruction message is only useful while the payment is open. Once the
        // status is final, the heading alone explains the outcome.
        if (!completed && !failed) {
            val message = next.optString("message")
            if (message.isNotEmpty()) Text(message, color = LL.extra.muted, textAlign = TextAlign.Center)
        }
        // `optString` returns an empty string rather than null for a missing key. So this line
        // appears whenever a payment object exists, even if it has no reference.
        serverResult.optJSONObject("payment")?.optString("reference")?.let {
            Text(
                stringResource(R.string.reference_x, it),
                Modifier.padding(top = 8.dp),
                color = LL.extra.faint,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.height(28.dp))
        val url = next.optString("url")
        if (url.startsWith("https://") && !completed) {
            SecondaryButton(stringResource(R.string.open_payment_page), { onOpenPage(url) }, Modifier.fillMaxWidth())
            Spacer(Modifier.height(10.dp))
        }
        PrimaryButton(stringResource(R.string.done), onDone, Modifier.fillMaxWidth())
    }
}

/**
 * Flow: methods load through `MethodsVm`, the user picks a method, and amount, phone and proof
 * fields appear as that method requires. A debounced quote enables the pay button, and submission
 * hands off to `submitDeposit`.
 */
@Composable
fun DepositScreen(nav: NavController) {
    val repo = LocalRepo.current
    // The factory runs only when the store has no view model under the key "methods". An existing
    // `MethodsVm` keeps the repository it was first built with.
    val vm: MethodsVm = viewModel(
        key = "methods",
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory ignores `modelClass` and returns a
            // `MethodsVm` for every request.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MethodsVm(repo) as T
        }
    )
    val state by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    // Null until a method is chosen, or until the first loaded method is auto-selected below. It
    // is saveable, so the choice survives recreation together with the text fields.
    var methodId by rememberSaveable { mutableStateOf<Long?>(null) }
    // The cells are named as well as delegated: submitDeposit writes them.
    val amountState = rememberSaveable { mutableStateOf("") }
    var amount by amountState
    // The phone is prefilled from the signed-in user's number only when the cell is first created.
    // After that the saved value, including the user's edits, wins.
    val phoneState = rememberSaveable { mutableStateOf(repo.state.user.value?.phone.orEmpty()) }
    var phone by phoneState
    val proofState = rememberSaveable { mutableStateOf("") }
    var proof by proofState
    // Quote, errors, busy flag, result and status use plain `remember`. They live only as long as
    // this composition, unlike the saveable input fields above.
    var quote by remember { mutableStateOf<JSONObject?>(null) }
    var quoteErr by remember { mutableStateOf<String?>(null) }
    val apiErrState = remember { mutableStateOf<ApiException?>(null) }
    var apiErr by apiErrState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val resultState = remember { mutableStateOf<JSONObject?>(null) }
    var result by resultState
    // Starts at "pending": `DepositResult` treats that as in progress, and polling stops at the
    // first status that differs from it.
    val paymentStatusState = remember { mutableStateOf("pending") }
    var paymentStatus by paymentStatusState
    // Stays empty while loading or after an error, so the method lookup below then yields null.
    val methods = (state as? Load.Ok)?.data ?: emptyList()
    // Resolution uses the stored id, falling back to the first method. Example: methods with ids 7
    // and 9 and `methodId` null give method 7 and store 7. If a reload drops the stored id, the
    // first method is shown but `methodId` keeps the old value.
    val method = methods.firstOrNull { it.id == methodId } ?: methods.firstOrNull()?.also {
        if (methodId == null) methodId = it.id
    }
    // Live server quote beside the field, debounced.
    LaunchedEffect(method?.id, amount) {
        // Clearing first on every method or amount change means a stale quote is never shown.
        // Because the pay button needs a quote, it is disabled until the new one arrives.
        quote = null
        quoteErr = null
        // With no method or a blank amount the effect ends here, leaving quote null and the button
        // disabled.
        val m = method ?: return@LaunchedEffect
        if (amount.isBlank()) return@LaunchedEffect
        // `LaunchedEffect` cancels the running coroutine whenever its keys change. So each
        // keystroke within 400 ms cancels the pending wait (or an in-flight request), and only the
        // last value is quoted.
        delay(400)
        try {
            quote = repo.depositQuote(m.id, amount.trim())
        } catch (e: Throwable) {
            val ae = e.asApi()
            // A per-field "amount" error from the server is preferred over the general message. It
            // ends up under the amount field.
            quoteErr = ae.fields["amount"] ?: ae.message
        }
    }
    // Poll the payment status in the background unless the payment is manual:
    // up to 40 checks, every 5 s for the first 6, then every 10 s.
    LaunchedEffect(result) {
        val res = result ?: return@LaunchedEffect
        // Polling is skipped when there is no result, no payment object, or a manual next step,
        // which waits for someone else to act.
        val payment = res.optJSONObject("payment") ?: return@LaunchedEffect
        // `optLong` yields 0 when "id" is missing.
        val paymentId = payment.optLong("id")
        if (res.optJSONObject("next")?.optString("type") == "manual") return@LaunchedEffect
        // Timing: 6 waits of 5 s make 30 s, and 34 waits of 10 s make 340 s. Polling therefore
        // gives up after about 370 s if the status stays "pending".
        repeat(40) { i ->
            delay(if (i < 6) 5_000 else 10_000)
            // A failed check becomes null and is skipped, so network errors do not end the loop.
            // Only the count of iterations does.
            val r = runCatching { repo.checkDeposit(paymentId) }.getOrNull()
            if (r != null) {
                // If the response has no "status", the previous value is kept.
                paymentStatus = r.optString("status", paymentStatus)
                val bal = r.optString("balance")
                if (bal.isNotEmpty()) {
                    // The balance goes into the shared user state, so any screen collecting
                    // `repo.state.user` shows it. When no user is held, the value stays null.
                    repo.state.user.value = repo.state.user.value?.copy(balance = bal)
                }
                // Any non-pending value, such as "completed" or "failed", ends polling.
                // `DepositResult` then re-renders from `paymentStatus`.
                if (paymentStatus != "pending") return@LaunchedEffect
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.add_funds), { nav.popBackStack() })
        // Copying the delegated state into a local value lets the else branch pass it to
        // `DepositResult` as non-null.
        val done = result
        if (done == null) {
            when (val s = state) {
                is Load.Loading -> SkeletonList(3)
                is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
                is Load.Ok -> {
                    if (methods.isEmpty()) {
                        EmptyState(
                            Icons.Outlined.Payments,
                            stringResource(R.string.no_methods),
                            stringResource(R.string.no_methods_body)
                        )
                    } else {
                        // `weight(1f)` lets the form fill the space below the header and scroll
                        // within it. `imePadding` keeps the focused field above the keyboard.
                        Column(
                            Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(stringResource(R.string.payment_method), style = MaterialTheme.typography.titleMedium)
                            methods.forEach {
                                // Compared against the resolved method rather than `methodId`, so
                                // the auto-selected first method shows as selected before any tap.
                                val selected = method != null && it.id == method.id
                                Row(
                                    Modifier.fillMaxWidth()
                                        .clip(MaterialTheme.shapes.medium)
                                        .border(
                                            if (selected) 2.dp else 1.dp,
                                            if (selected) MaterialTheme.colorScheme.primary else LL.extra.border,
                                            MaterialTheme.shapes.medium
                                        )
                                        .background(LL.extra.card)
                                        .clickable {
                                            methodId = it.id
                                            // The quote is cleared right away on row taps. The
                                            // quote effect also clears it, once `method.id`
                                            // changes as a key.
                                            quote = null
                                        }
                                        .padding(12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    RadioButton(selected, { methodId = it.id })
                                    Column(Modifier.weight(1f)) {
                                        Text(it.name, style = MaterialTheme.typography.titleSmall)
                                        // The fee is appended only for a positive percentage.
                                        // Example: `feePercent` 2.5 adds " · " and the fee string
                                        // built from "2.5". A fee of 0.0 adds nothing.
                                        val limits = stringResource(R.string.method_limits, it.min, it.max, it.currency)
                                        val fee = if (it.feePercent > 0.0) {
                                            " · " + stringResource(R.string.fee_percent, it.feePercent.toString())
                                        } else {
                                            ""
                                        }
                                        Text(
                                            limits + fee,
                                            color = LL.extra.muted,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        // The bonus line appears only for a positive bonus. When
                                        // `bonusMin` is null, the method's own minimum is shown as
                                        // the threshold.
                                        if (it.bonusPercent > 0.0) {
                                            Text(
                                                stringResource(
                                                    R.string.bonus_percent,
                                                    it.bonusPercent.toString(),
                                                    it.bonusMin ?: it.min,
                                                    it.currency
                                                ),
                                                color = LL.extra.success,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }
                                }
                            }
                            if (method != null) {
                                Field(
                                    amount,
                                    {
                                        // Input keeps only digits and dots, up to 15 characters.
                                        // Example: "1,250.50 XAF" becomes "1250.50". Editing also
                                        // clears the last server error, so stale field messages
                                        // vanish.
                                        amount = it.filter { c -> c.isDigit() || c == '.' }.take(15)
                                        apiErr = null
                                    },
                                    stringResource(R.string.amount_in, method.currency),
                                    error = quoteErr ?: apiErr?.fields?.get("amount"),
                                    hint = stringResource(R.string.method_limits, method.min, method.max, method.currency),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                                )
                                // The phone field only appears for methods that need it. Its
                                // server error is read from the "phone" key.
                                if (method.needsPhone) {
                                    Field(
                                        phone,
                                        { phone = it; apiErr = null },
                                        stringResource(R.string.mobile_money_number),
                                        error = apiErr?.fields?.get("phone"),
                                        hint = stringResource(R.string.mobile_money_hint),
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                        leadingIcon = Icons.Outlined.Phone
                                    )
                                }
                                method.instructions?.takeIf { it.isNotBlank() }?.let { InfoBanner(it) }
                                // The proof field is capped at 200 characters. Its server error is
                                // read from the "proof" key.
                                if (method.needsProof) {
                                    Field(
                                        proof,
                                        { proof = it.take(200); apiErr = null },
                                        stringResource(R.string.transaction_reference),
                                        error = apiErr?.fields?.get("proof"),
                                        hint = stringResource(R.string.transaction_reference_hint)
                                    )
                                }
                                // The amount breakdown card appears only once a quote for the
                                // current method and amount has arrived.
                                quote?.let { q ->
                                    AppCard { depositAmountLines(q, repo) }
                                }
                                // Only errors not tied to a field are shown as a banner.
                                apiErr?.takeIf { it.fields.isEmpty() }?.let {
                                    InfoBanner(it.message.orEmpty(), tone = "danger")
                                }
                                // With a quote, the label shows the quoted "pay_amount" followed
                                // by its currency, for example "5000 XAF". Without one it falls
                                // back to the plain continue text.
                                val label = quote?.let {
                                    stringResource(
                                        R.string.pay_amount,
                                        it.optString("pay_amount") + " " + it.optString("currency")
                                    )
                                } ?: stringResource(R.string.continue_)
                                PrimaryButton(
                                    label,
                                    {
                                        // busy goes up before the launch so a second tap cannot
                                        // start a second deposit; submitDeposit lowers it on success
                                        // and on error.
                                        busy = true
                                        apiErr = null
                                        // The result it sets swaps the form for DepositResult
                                        // and starts the polling effect above.
                                        scope.launch {
                                            submitDeposit(
                                                repo, method, phoneState, proofState, amountState, resultState,
                                                paymentStatusState, uriHandler, apiErrState, busyState
                                            )
                                        }
                                    },
                                    Modifier.fillMaxWidth(),
                                    quote != null &&
                                        (!method.needsPhone || phone.isNotBlank()) &&
                                        (!method.needsProof || proof.isNotBlank()),
                                    busy
                                )
                                // Pads the end of the form so the last control clears the system
                                // navigation bar.
                                Spacer(Modifier.navigationBarsPadding())
                            }
                        }
                    }
                }
            }
        } else {
            // `runCatching` around `openUri` means a link that no app can open is ignored instead
            // of crashing the screen.
            DepositResult(done, paymentStatus, { nav.popBackStack() }) { url ->
                runCatching { uriHandler.openUri(url) }
            }
        }
    }
}

// Transactions: paginated statement with a type filter.
@Composable
fun TransactionsScreen(nav: NavController) {
    val repo = LocalRepo.current
    // Same factory pattern under the key "tx". An existing `TxVm` is reused rather than rebuilt.
    val vm: TxVm = viewModel(
        key = "tx",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TxVm(repo) as T
        }
    )
    // These five flows from `TxVm` fully drive what the statement shows.
    val items by vm.items.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val loaded by vm.loaded.collectAsState()
    val type by vm.type.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on `Unit`, so the reload runs once each time this screen enters composition.
    LaunchedEffect(Unit) { vm.reload() }
    // Load the next page once the last visible row is within 5 of the end.
    val nearEnd by remember {
        // With `derivedStateOf`, the value only changes when the result flips rather than on every
        // scroll frame. `totalItemsCount` includes the spinner and spacer items. Example: 25 items
        // with the last visible index at 20 gives 20 >= 20, which is near the end.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            last != null && last.index >= listState.layoutInfo.totalItemsCount - 5
        }
    }
    // Keyed on the boolean, so `more()` fires once per flip to true. Appended rows raise
    // `totalItemsCount`, which turns it false until the user scrolls near the new end.
    LaunchedEffect(nearEnd) { if (nearEnd) vm.more() }
    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.transactions), { nav.popBackStack() })
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The empty string stands for no type filter. A tap writes the new type before calling
            // `reload`, so the reload uses the chosen filter.
            listOf(
                "" to R.string.filter_all, "deposit" to R.string.tx_deposit,
                "order" to R.string.tx_order, "refund" to R.string.tx_refund, "bonus" to R.string.tx_bonus
            ).forEach { (value, label) ->
                FilterChip(type == value, { vm.type.value = value; vm.reload() }, { Text(stringResource(label)) })
            }
        }
        Box(Modifier.weight(1f)) {
            // The error view is shown only before the first successful load. Once loaded, later
            // paging errors leave the list in place.
            when {
                // The `!!` is needed because a delegated property cannot be smart cast. The `when`
                // condition has already checked it is non-null.
                !loaded && error != null -> ErrorState(error!!.message, error!!.isNetwork, { vm.reload() })
                !loaded -> SkeletonList()
                items.isEmpty() -> EmptyState(
                    Icons.Outlined.ReceiptLong,
                    stringResource(R.string.no_transactions),
                    stringResource(R.string.no_transactions_body)
                )
                else -> LazyColumn(state = listState, contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp)) {
                    // Keys must be unique across all loaded pages, because `LazyColumn` rejects
                    // duplicate keys. The keys also keep row identity stable as pages are
                    // appended.
                    items(items, key = { it.id }) { tx ->
                        TxRow(tx, repo)
                    }
                    // While a page loads, a footer spinner is added below the rows, after the
                    // items already shown.
                    if (loading) {
                        item {
                            Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(Modifier.size(24.dp))
                            }
                        }
                    }
                    item { Spacer(Modifier.navigationBarsPadding()) }
                }
            }
        }
    }
}

// ---------- Wallet ----------

@Composable
fun WalletScreen(nav: NavController, unread: Int) {
    val repo = LocalRepo.current
    val vm: WalletVm = viewModel(
        key = "wallet",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletVm(repo) as T
        }
    )
    val state by vm.state.collectAsState()
    val user by repo.state.user.collectAsState()
    // Runs once per entry into composition.
    LaunchedEffect(Unit) { vm.load(true) }
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TabHeader(stringResource(R.string.tab_wallet), unread, { nav.navigate("inbox") })
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The balance row comes first and is shown in every load state, so the balance stays
            // visible during loading and errors.
            item { walletBalanceItem(repo, nav, user) }
            when (val s = state) {
                is Load.Loading -> item { SkeletonList() }
                is Load.Err -> item { walletErrorItem(s, vm) }
                is Load.Ok -> {
                    if (s.data.deposits.isNotEmpty()) {
                        item {
                            Text(stringResource(R.string.recent_deposits), style = MaterialTheme.typography.titleMedium)
                        }
                        // The "p" and "t" prefixes keep keys unique in this shared list. Example:
                        // payment 12 and transaction 12 become "p12" and "t12".
                        items(s.data.deposits, key = { "p${it.id}" }) { p ->
                            PaymentRow(p, repo)
                        }
                    }
                    // `WalletSectionHeader(nav)` returns something that is invoked with this
                    // item's scope.
                    item { WalletSectionHeader(nav)(this) }
                    // With no transactions a banner stands in, and the `items` call below adds no
                    // rows.
                    if (s.data.txs.isEmpty()) {
                        item { InfoBanner(stringResource(R.string.no_transactions)) }
                    }
                    items(s.data.txs, key = { "t${it.id}" }) { t ->
                        TxRow(t, repo)
                    }
                }
            }
        }
    }
}

@Composable
internal fun TxRow(tx: Tx, repo: Repository) {
    // Direction comes from the sign. Example: "-1500" is outgoing, while "0" or an unparsable
    // amount counts as 0.0 and is treated as incoming.
    val up = (tx.amount.toDoubleOrNull() ?: 0.0) >= 0.0
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (up) {
            IconTile(Icons.Outlined.SouthWest, LL.extra.success, LL.extra.successSoft, 36.dp)
        } else {
            IconTile(Icons.Outlined.NorthEast, LL.extra.muted, MaterialTheme.colorScheme.surfaceVariant, 36.dp)
        }
        Column(Modifier.weight(1f)) {
            // A null or blank description falls back to the type label, so the subtitle then
            // repeats it.
            Text(
                tx.description?.takeIf { it.isNotBlank() } ?: txLabel(tx.type),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "${txLabel(tx.type)} · ${dateTime(tx.createdAt)}",
                color = LL.extra.faint,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Only non-negative amounts get an added "+"; negative amounts get no extra sign here.
        Text(
            (if (up) "+" else "") + Money.format(tx.amount, repo.state),
            color = if (up) LL.extra.success else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
internal fun PaymentRow(p: Payment, repo: Repository) {
    AppCard(padding = 12.dp) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            IconTile(Icons.Outlined.Payments, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primaryContainer)
            Column(Modifier.weight(1f)) {
                // When the method is null, the payment's reference is shown instead.
                Text(
                    p.method ?: p.reference,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    "${p.payAmount} ${p.payCurrency} · ${ago(p.createdAt)}",
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall
                )
                // The reason is shown only when the status is exactly "failed".
                p.failureReason.takeIf { p.status == "failed" }?.let {
                    Text(it, color = LL.extra.danger, style = MaterialTheme.typography.bodySmall)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // The credited amount is prefixed with "+" unconditionally. The badge beneath
                // shows the payment's status.
                Text("+" + Money.format(p.credit, repo.state), style = MaterialTheme.typography.titleSmall)
                StatusBadge(p.status)
            }
        }
    }
}

@Composable
internal fun Line(label: String, value: String, muted: Boolean = false) {
    // The label takes all remaining width, which pushes the value to the right edge. `muted` true
    // selects `titleSmall` for the value, otherwise `bodyMedium`.
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(label, modifier = Modifier.weight(1f), color = LL.extra.muted)
        Text(value, style = if (muted) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium)
    }
}

// ---------- Helpers ----------

@Composable
fun txLabel(type: String) = when (type) {
    "deposit" -> stringResource(R.string.tx_deposit)
    "order" -> stringResource(R.string.tx_order)
    "refund" -> stringResource(R.string.tx_refund)
    "admin_credit" -> stringResource(R.string.tx_credit)
    "admin_debit" -> stringResource(R.string.tx_debit)
    "bonus" -> stringResource(R.string.tx_bonus)
    "product" -> stringResource(R.string.tx_product)
    "commission" -> stringResource(R.string.tx_commission)
    else -> stringResource(R.string.tx_other)
}
