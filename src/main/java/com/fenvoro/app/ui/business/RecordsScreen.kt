/*
 * Shows the records area, with one records load deciding between the plan checkout and the tabbed
 * bookkeeping view. That same load supplies the overview totals, the recent entries, the
 * categories, the currency and the business details. Every other tab has a loader of its own,
 * chosen by a string key, and all those loaders watch one tick counter held by RecordsTabs. A
 * sheet opens when its state holder becomes non-null or true and closes when the holder is
 * cleared. A save clears the holder and then bumps tick, so the records load and any shown tab
 * loader fetch again while keeping what is on screen. The invoice total shown while typing comes
 * from invoiceTotal, which is built on toAmount, and the calculators use toAmount as well.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LoadVm
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.appViewModel
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.TonalButton
import com.fenvoro.app.ui.theme.LL
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.json.JSONObject

// Records (bookkeeping): the plans until one is paid for, then the tabs: overview, money in,
// money out, follow-ups, invoices, calculators and analysis, with the sheets that add and edit.
// The pieces each tab draws sit in their own files (RkOverview*, RkEntries*, Followup*, Invoice*,
// RkTools*, Insight*). Those written as classes of a composable function type are invoked
// directly: at run time such a class can't stand in for a composable lambda.

/** GET records: plans and subscription, this month's totals, latest entries, categories, details. */
class RecordsVm(repo: Repository) : LoadVm<JSONObject>(repo) {
    /**
     * The whole records payload arrives in one request; this file reads subscription, plans,
     * totals, recent, categories, currency and profile from it.
     */
    override suspend fun fetch(): JSONObject = repo.records()
}

/** One tab's list (entries of a kind, follow-ups of a status, invoices, insights). */
class RecordsTabVm(repo: Repository, private val fetcher: suspend (Repository) -> JSONObject) : LoadVm<JSONObject>(repo) {
    /**
     * The fetcher decides what gets loaded, so one class serves every tab; the key handed to
     * appViewModel in tabState is what keeps the tabs' loaders apart.
     */
    override suspend fun fetch(): JSONObject = fetcher(repo)
}

/** The tabs, in order; a tab's place is its selection value (RecordsShellTabs). */
private val RECORDS_TABS = listOf(
    R.string.rk_tab_overview, R.string.rk_in, R.string.rk_out, R.string.rk_followups,
    R.string.rk_tab_invoices, R.string.rk_tab_tools, R.string.an_title,
)

/** A typed number of the calculators; what is not a number counts as 0. */
fun toAmount(s: String): Double = s.trim().toDoubleOrNull() ?: 0.0

/**
 * Subtotal of the lines (quantity × unit price), less the discount, plus the tax percent on what
 * is left; text that is not a number counts as 0. The server works out the same total on save.
 */
fun invoiceTotal(lines: List<Triple<String, String, String>>, discount: String, taxPercent: String): Double {
    // Each line is (item, quantity, unit price), and the item text plays no part. For example,
    // lines (2, 50) and (1, 30) give a subtotal of 130.
    val subtotal = lines.sumOf { (_, qty, unit) -> toAmount(qty) * toAmount(unit) }
    // A discount of 10 leaves 120. A discount larger than the subtotal stops at 0 rather than
    // going negative, so the total is then 0 whatever the tax.
    val taxable = (subtotal - toAmount(discount)).coerceAtLeast(0.0)
    // Tax is charged on the discounted amount: 16 percent on 120 adds 19.2, for a total of 139.2.
    // An empty or non-number tax adds nothing.
    return taxable + taxable * toAmount(taxPercent) / 100
}

/**
 * Top-level records view: a back button, then placeholders, an error or the content, according to
 * the records load.
 */
@Composable
fun RecordsScreen(nav: NavController) {
    // This loader uses the key "records"; the tab loaders use other keys beginning with
    // "records-".
    val vm = appViewModel("records") { RecordsVm(it) }
    val state by vm.state.collectAsState()
    // Silent, so coming back keeps the last state on show while it refreshes.
    LaunchedEffect(Unit) { vm.load(true) }
    Column(Modifier.fillMaxSize()) {
        TextButton({ nav.navigateUp() }, Modifier.padding(start = 4.dp)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.rk_back))
        }
        // Loading shows three placeholder rows. An error offers a retry through load() without the
        // silent flag.
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                val d = s.data
                // Only a subscription whose status is exactly "active" opens the tabs. A missing
                // subscription, "expired" or any other status shows the plans, so the reload after
                // a purchase is what switches this view over.
                if (d.optJSONObject("subscription")?.optString("status") == "active") RecordsTabs(d, vm)
                else RecordsPlans(d, vm)
            }
        }
    }
}

/** No plan yet, or it has ended: the hero, the expired notice and the plans with their checkout. */
@Composable
private fun RecordsPlans(d: JSONObject, vm: RecordsVm) {
    val repo = LocalRepo.current
    // Holds the plan being bought, and null keeps the checkout closed. The holder is handed to
    // every plan row, and a non-null value opens the checkout sheet below.
    val buying = remember { mutableStateOf<JSONObject?>(null) }
    val plans = objs(d.optJSONArray("plans"))
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { Hero(stringResource(R.string.rk_hero_title), stringResource(R.string.rk_hero_body), Icons.AutoMirrored.Outlined.ReceiptLong) }
        // An expired subscription adds a warning above the same plan list; with no subscription at
        // all, only the list is shown.
        if (d.optJSONObject("subscription")?.optString("status") == "expired") {
            item { InfoBanner(stringResource(R.string.rk_expired), tone = "warning") }
        }
        // Each row's content is built from the plan list and its index, then invoked with this
        // item scope.
        items(plans.size) { RecordsItemContent(plans, repo, buying)(this, it) }
    }
    buying.value?.let { plan ->
        val id = plan.optLong("id")
        // wallet and direct are the two payment paths the sheet may call: a subscribe call
        // carrying a request id, or a payment with method, phone and proof. onDone reloads the
        // records silently, so an active plan swaps this view for the tabs.
        CheckoutSheet(
            CheckoutItem(plan.optString("name"), plan.optString("price"), plan.s("period_text"), plan.optJSONArray("features").strs()),
            wallet = { requestId -> repo.recordsSubscribe(id, requestId) },
            direct = { method, phone, proof -> repo.recordsPay(id, method, phone, proof) },
            paid = stringResource(R.string.rk_paid),
            onDone = { vm.load(true) },
            onDismiss = { buying.value = null },
        )
    }
}

/** A paid-up user's records: the tab row and the chosen tab. */
@Composable
private fun RecordsTabs(d: JSONObject, vm: RecordsVm) {
    // rememberSaveable keeps the chosen tab across configuration changes. The index follows the
    // order of RECORDS_TABS, so the list and the when below must change together.
    val selected = rememberSaveable { mutableIntStateOf(0) }
    // Bumped by every change (saves, deletes, follow-up and invoice actions): the tabs reload.
    val tick = remember { mutableIntStateOf(0) }
    val cur = d.optString("currency")
    // Every amount in the tabs goes through this: the records currency text, a space, then NUM's
    // formatting. Text that is not a number is shown as 0.
    val fmt: (String) -> String = { v -> cur + " " + NUM.format(v.toDoubleOrNull() ?: 0.0) }
    // The entry sheet: its kind and the entry (null adds one).
    val entry = remember { mutableStateOf<Pair<String, JSONObject?>?>(null) }
    // Opening an existing entry takes its kind from the entry itself, so one callback serves the
    // overview and both entry tabs.
    val openEntry: (JSONObject) -> Unit = { e -> entry.value = e.optString("kind") to e }
    // The first run, at tick 0, is skipped because RecordsScreen has already started the records
    // load. Each later bump reloads the records, so the totals, recent entries and profile follow
    // the change.
    LaunchedEffect(tick.intValue) { if (tick.intValue > 0) vm.load(true) }
    Column(Modifier.fillMaxSize()) {
        ScrollableTabRow(selected.intValue, edgePadding = 8.dp) { RecordsShellTabs(RECORDS_TABS, selected)() }
        // Indices 0 to 5 map to fixed tabs in the order of RECORDS_TABS; 6 and anything above fall
        // to the analysis tab.
        when (selected.intValue) {
            0 -> OverviewTab(d, fmt, openEntry)
            // The add button on each entries tab opens a blank sheet of that tab's kind.
            1 -> EntriesTab("in", tick, fmt, openEntry) { entry.value = "in" to null }
            2 -> EntriesTab("out", tick, fmt, openEntry) { entry.value = "out" to null }
            3 -> FollowupsTab(cur, tick, fmt)
            4 -> InvoicesTab(d, cur, tick, fmt)
            5 -> ToolsTab(fmt)
            else -> AnalysisTab(tick, fmt)
        }
    }
    // The sheet is composed only while entry is set, so after it closes its fields start again
    // from the chosen entry the next time it opens.
    entry.value?.let { (kind, e) ->
        val cats = d.optJSONObject("categories")?.optJSONArray(kind).strs()
        // A save closes the sheet before bumping tick, so the reloads run with the sheet already
        // gone.
        EntrySheet(kind, e, cur, cats, onSaved = { entry.value = null; tick.intValue++ }, onDismiss = { entry.value = null })
    }
}

/**
 * Draws this month's figures and the latest entries straight from the records load. It has no
 * loader of its own and follows tick only through the records reload.
 */
@Composable
private fun OverviewTab(d: JSONObject, fmt: (String) -> String, onOpen: (JSONObject) -> Unit) {
    // An absent totals object becomes an empty one, so the cards below read empty values instead
    // of failing.
    val t = d.optJSONObject("totals") ?: JSONObject()
    val recent = objs(d.optJSONArray("recent"))
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { Text(stringResource(R.string.rk_this_month), color = LL.extra.muted, style = MaterialTheme.typography.labelLarge) }
        item { RkOverviewStatsItem(fmt, t)(this) }
        // Net arrives as text; a missing or non-number value is passed on as 0.0.
        item { RkOverviewNetItem(t.optString("net").toDoubleOrNull() ?: 0.0, fmt, t)(this) }
        item { Text(stringResource(R.string.rk_latest), style = MaterialTheme.typography.titleMedium) }
        if (recent.isEmpty()) {
            item { EmptyState(Icons.AutoMirrored.Outlined.ReceiptLong, stringResource(R.string.rk_empty), stringResource(R.string.rk_empty_body)) }
        } else {
            item { RkOverviewRecentCard(recent, fmt, onOpen)(this) }
        }
    }
}

/** A tab's list under a floating add button. */
@Composable
private fun WithAddButton(onAdd: () -> Unit, content: @Composable () -> Unit) {
    // The button is drawn after the content, so it sits above the list. Lists under it add 96 dp
    // of bottom padding so their last row can scroll clear of it.
    Box(Modifier.fillMaxSize()) {
        content()
        FloatingActionButton(onAdd, Modifier.align(Alignment.BottomEnd).padding(20.dp), containerColor = MaterialTheme.colorScheme.primary) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
        }
    }
}

/** The state of a tab's loader, reloaded (keeping what is shown) whenever [tick] moves. */
@Composable
private fun tabState(key: String, tick: MutableIntState, fetcher: suspend (Repository) -> JSONObject): Pair<Load<JSONObject>, RecordsTabVm> {
    // Each distinct key is handed to appViewModel along with a factory for a RecordsTabVm around
    // this fetcher.
    val vm = appViewModel(key) { RecordsTabVm(it, fetcher) }
    val state by vm.state.collectAsState()
    // Keyed on the loader too: a new filter (another key) brings a loader of its own to start.
    LaunchedEffect(vm, tick.intValue) { vm.load(true) }
    return state to vm
}

@Composable
private fun EntriesTab(kind: String, tick: MutableIntState, fmt: (String) -> String, onOpen: (JSONObject) -> Unit, onAdd: () -> Unit) {
    // The in and out lists use different keys, so each has a separate loader.
    val (state, vm) = tabState("records-$kind", tick) { it.recordEntries(kind) }
    WithAddButton(onAdd) {
        LazyColumn(contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (state) {
                is Load.Loading -> item { SkeletonList(3) }
                is Load.Err -> item { ErrorState(state.error.message, state.error.isNetwork, { vm.load() }) }
                is Load.Ok -> {
                    val rows = objs(state.data.optJSONArray("data"))
                    // The kind's total sits above the rows and is shown even when there are no
                    // rows.
                    item { RkEntriesTotal(fmt, state.data.optString("total"), kind)(this) }
                    if (rows.isEmpty()) item { RkEntriesEmpty(kind)(this) }
                    else item { RkEntriesItem(rows, fmt, onOpen) }
                }
            }
        }
    }
}

@Composable
private fun FollowupsTab(cur: String, tick: MutableIntState, fmt: (String) -> String) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // Starts on open follow-ups. RkFollowupsItem receives the holder, and a new status changes the
    // key two lines down, which brings a separate loader.
    val status = remember { mutableStateOf("open") }
    val st = status.value
    val (state, vm) = tabState("records-followups-$st", tick) { it.followups(st) }
    var adding by remember { mutableStateOf(false) }
    WithAddButton({ adding = true }) {
        LazyColumn(contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { RkFollowupsItem(status) }
            when (state) {
                is Load.Loading -> item { SkeletonList(3) }
                is Load.Err -> item { ErrorState(state.error.message, state.error.isNetwork, { vm.load() }) }
                is Load.Ok -> {
                    val list = objs(state.data.optJSONArray("data"))
                    if (list.isEmpty()) item { EmptyState(Icons.Outlined.Event, stringResource(R.string.rk_fu_none)) }
                    // Rows are keyed by id, so ids must be unique within a page, because Compose
                    // rejects duplicate keys; rows without an id all key as 0.
                    items(list, key = { it.optLong("id") }) { f -> FollowupsItemContent(f, fmt, scope, repo, tick) }
                }
            }
        }
    }
    if (adding) {
        // The SMS settings come from the latest successful page. While loading, or after an error,
        // the sheet gets an empty object.
        val sms = (state as? Load.Ok)?.data?.optJSONObject("sms") ?: JSONObject()
        // Only a save bumps tick; dismissing the sheet leaves the lists as they are.
        FollowupSheet(cur, sms, onSaved = { adding = false; tick.intValue++ }, onDismiss = { adding = false })
    }
}

@Composable
private fun InvoicesTab(d: JSONObject, cur: String, tick: MutableIntState, fmt: (String) -> String) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val uri = LocalUriHandler.current
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current
    val (state, vm) = tabState("records-invoices", tick) { it.invoices() }
    // One flag is shared by every card, so while any delete runs, the delete button on every card
    // is disabled.
    val deleting = remember { mutableStateOf(false) }
    // The invoice sheet: kind and the invoice (null adds one).
    val editing = remember { mutableStateOf<Pair<String, JSONObject?>?>(null) }
    var profileOpen by remember { mutableStateOf(false) }
    // The business details come with the records load, not the invoices load; an absent profile
    // becomes an empty object.
    val profile = d.optJSONObject("profile") ?: JSONObject()
    // Read here because stringResource needs composition, while the snackbar is shown later from a
    // coroutine.
    val saved = stringResource(R.string.saved)
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // These two buttons open a blank sheet of kind "invoice" or "receipt".
                TonalButton(stringResource(R.string.inv_new_invoice), { editing.value = "invoice" to null }, Modifier.weight(1f), Icons.Outlined.Description)
                TonalButton(stringResource(R.string.inv_new_receipt), { editing.value = "receipt" to null }, Modifier.weight(1f), Icons.Outlined.Receipt)
            }
        }
        item { TextButton({ profileOpen = true }) { Text(stringResource(R.string.inv_business_details)) } }
        when (state) {
            is Load.Loading -> item { SkeletonList(3) }
            is Load.Err -> item { ErrorState(state.error.message, state.error.isNetwork, { vm.load() }) }
            is Load.Ok -> {
                val list = objs(state.data.optJSONArray("data"))
                if (list.isEmpty()) item { EmptyState(Icons.Outlined.Description, stringResource(R.string.inv_none), stringResource(R.string.inv_none_body)) }
                // Rows are keyed by id, as with the follow-ups, so ids must be unique within a
                // page.
                items(list.size, key = { list[it].optLong("id") }) {
                    // Edit takes the kind from the invoice itself, so receipts open as receipts.
                    RkInvoicesItemContent(list, fmt, uri, context, scope, repo, { inv -> editing.value = inv.optString("kind") to inv }, tick, deleting)(this, it)
                }
            }
        }
    }
    // The design saved in the business details is handed over for use when an invoice has none of
    // its own.
    editing.value?.let { (kind, inv) ->
        InvoiceSheet(kind, inv, cur, profile.s("invoice_design"), onSaved = { editing.value = null; tick.intValue++ }, onDismiss = { editing.value = null })
    }
    // The snackbar runs in this tab's scope, so it still shows after the sheet has closed.
    if (profileOpen) {
        // The saved details come back with the records, which the tick reloads.
        BusinessDetailsSheet(repo, profile, onSaved = {
            profileOpen = false
            tick.intValue++
            scope.launch { snackbar.showSnackbar(saved) }
        }, onDismiss = { profileOpen = false })
    }
}

@Composable
private fun ToolsTab(fmt: (String) -> String) {
    // One decimal keyboard setting is shared by all three calculator cards.
    val dec = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    // Each field is kept with rememberSaveable, so typed values survive a rotation; the cards read
    // and write these holders directly.
    val cost = rememberSaveable { mutableStateOf("") }
    val price = rememberSaveable { mutableStateOf("") }
    val cost2 = rememberSaveable { mutableStateOf("") }
    val margin = rememberSaveable { mutableStateOf("") }
    val fixed = rememberSaveable { mutableStateOf("") }
    val bePrice = rememberSaveable { mutableStateOf("") }
    val beCost = rememberSaveable { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AppCard { RkToolsPriceCard(cost, dec, price, ::toAmount, fmt)(this) }
        AppCard { RkToolsMarginCard(cost2, dec, margin, ::toAmount, fmt)(this) }
        // This card's converter takes a nullable value: null becomes "" and therefore 0.0, like
        // any non-number.
        AppCard { RkToolsContent(fixed, dec, bePrice, beCost, { toAmount(it?.toString().orEmpty()) })() }
    }
}

@Composable
private fun AnalysisTab(tick: MutableIntState, fmt: (String) -> String) {
    // The insights load under their own key and reload with every tick.
    val (state, vm) = tabState("records-insights", tick) { it.recordsInsights() }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        when (state) {
            is Load.Loading -> item { SkeletonList(3) }
            is Load.Err -> item { ErrorState(state.error.message, state.error.isNetwork, { vm.load() }) }
            is Load.Ok -> {
                val s = state.data
                // No score yet (no entries) leaves the ring empty and grey.
                val score = if (s.isNull("score")) null else s.optInt("score")
                item {
                    // A score of 85 takes the success color, 55 the warning color and 39 the
                    // danger color; 70 and 40 fall in the higher band. A score that is present but
                    // not a number reads as 0, which gives the danger color.
                    val c = when {
                        score == null -> LL.extra.muted
                        score >= 70 -> LL.extra.success
                        score >= 40 -> LL.extra.warning
                        else -> LL.extra.danger
                    }
                    InsightScoreContent(score, c, s, fmt)
                }
                // Advice appears only when the insights array has at least one entry.
                if (objs(s.optJSONArray("insights")).isNotEmpty()) item { InsightAdviceContent(s) }
                item { Text(stringResource(R.string.an_private), color = LL.extra.muted, style = MaterialTheme.typography.labelSmall) }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Sheet hosts: the state each sheet body edits, in a bottom sheet
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EntrySheet(kind: String, e: JSONObject?, cur: String, cats: List<String>, onSaved: () -> Unit, onDismiss: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // The fields are seeded once from the entry when the sheet enters composition; for a new entry
    // they start empty.
    val amount = remember { mutableStateOf(e?.s("amount").orEmpty()) }
    // A new entry is dated today.
    val date = remember { mutableStateOf(e?.s("date") ?: LocalDate.now().toString()) }
    val category = remember { mutableStateOf(e?.s("category").orEmpty()) }
    val description = remember { mutableStateOf(e?.s("description").orEmpty()) }
    val party = remember { mutableStateOf(e?.s("party").orEmpty()) }
    val errors = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val busy = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        EntrySheetContent(kind, cur, scope, repo, e, onSaved, amount, errors, date, category, cats, description, party, busy, confirmDelete)
    }
    // The delete question needs an existing entry. Its confirm button gets the same onSaved as the
    // save path.
    if (e != null && confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { dismissDeleteConfirm(confirmDelete) },
            title = { Text(stringResource(R.string.rk_delete_q)) },
            confirmButton = { EntrySheetDeleteConfirmButton(scope, repo, e, onSaved, confirmDelete) },
            dismissButton = { EntrySheetDeleteDismissButton(confirmDelete) },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FollowupSheet(cur: String, sms: JSONObject, onSaved: () -> Unit, onDismiss: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // Every field starts blank, because this sheet only adds follow-ups.
    val title = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val due = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val smsOn = remember { mutableStateOf(false) }
    val smsText = remember { mutableStateOf("") }
    val smsOwn = remember { mutableStateOf(false) }
    // The reminder goes at the due time unless "now" is picked.
    val smsWhen = remember { mutableStateOf("due") }
    val errors = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val busy = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // The trailing lambda is the save; it is handed every field holder together with errors
        // and busy.
        FollowupSheetContent(cur, title, name, phone, due, amount, notes, sms, smsOn, smsText, smsOwn, smsWhen, errors, busy, scope, repo) {
            saveFollowupSheet(repo, onSaved, due, title, name, phone, amount, notes, smsOn, smsText, smsOwn, smsWhen, errors, busy)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InvoiceSheet(kind: String, inv: JSONObject?, cur: String, design: String?, onSaved: () -> Unit, onDismiss: () -> Unit) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // Lines are (item, quantity, unit price); an invoice being edited brings its own.
    val lines = remember {
        mutableStateListOf<Triple<String, String, String>>().apply {
            objs(inv?.optJSONArray("items")).forEach { add(Triple(it.optString("item"), it.optString("qty"), it.optString("unit"))) }
            // A new invoice, or one with no items, starts with one empty line of quantity 1.
            if (isEmpty()) add(Triple("", "1", ""))
        }
    }
    // A new invoice takes the design of the business details.
    val designState = remember { mutableStateOf(inv?.s("design") ?: design ?: DESIGNS.first().first) }
    val customer = remember { mutableStateOf(inv?.s("customer_name").orEmpty()) }
    val phone = remember { mutableStateOf(inv?.s("customer_phone").orEmpty()) }
    val discount = remember { mutableStateOf(inv?.s("discount").orEmpty()) }
    val tax = remember { mutableStateOf(inv?.s("tax_percent").orEmpty()) }
    val due = remember { mutableStateOf(inv?.s("due_date").orEmpty()) }
    val notes = remember { mutableStateOf(inv?.s("notes").orEmpty()) }
    val errors = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val busy = remember { mutableStateOf(false) }
    val dec = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    ModalBottomSheet(onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // Built on every recomposition, so the total follows the lines, discount and tax as typed.
        InvoiceSheetContent(
            inv, kind, lines, scope, repo, onSaved, designState, customer, phone, errors, dec, cur, discount, tax, due, notes,
            invoiceTotal(lines, discount.value, tax.value), busy,
        )(this)
    }
}

/** The business details form, filled from [profile]; the form keeps what is typed while open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BusinessDetailsSheet(repo: Repository, profile: JSONObject, onSaved: (com.fenvoro.app.data.BusinessProfile) -> Unit, onDismiss: () -> Unit) {
    // The form is seeded once from the profile, and each listed key defaults to empty text.
    val form = remember {
        mutableStateMapOf<String, String>().apply {
            listOf("business_name", "owner_name", "business_phone", "business_email", "business_location", "tax_id", "invoice_footer")
                .forEach { put(it, profile.s(it).orEmpty()) }
            // A profile without a design takes the first value of the first DESIGNS pair, the same
            // fallback InvoiceSheet uses.
            put("invoice_design", profile.s("invoice_design") ?: DESIGNS.first().first)
        }
    }
    ModalBottomSheet(onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // onSaved is passed through unchanged. The handler in InvoicesTab ignores the profile it
        // receives and reloads instead.
        BusinessProfileSheet(repo, form, onSaved)
    }
}
