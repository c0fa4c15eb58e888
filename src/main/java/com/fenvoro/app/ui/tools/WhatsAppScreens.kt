/*
 * Builds the WhatsApp screens around the state that WaVm loads. WhatsAppScreen picks a tab from
 * the route argument, and the AI, training and partner tabs all read the same loaded JSONObject.
 * Some actions feed the answer back to the view model, either through vm.set or through a silent
 * reload, and others keep it in local state. The conversation list and the single chat fetch
 * straight from the repository into screen-local state. Loading follows one pattern throughout: a
 * skeleton, then an error with retry, then the content. A retry either calls load again or bumps
 * an attempt counter that rekeys a LaunchedEffect.
 */
package com.fenvoro.app.ui.tools

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.mapObjects
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.appViewModel
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.Empty
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.TonePill
import com.fenvoro.app.ui.theme.LL
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONObject

// WhatsApp business: the plan and the AI number (AI tab), the conversations and one chat, the
// assistant's training with a test chat, and the partner programme. The pieces each tab draws sit
// in their own files (PlanCardContent, ConnectCardContent, TrainingTabContent, PartnerTabContent ...).

/** Tab value (the route's "tab" argument) and its label. */
private val WA_TABS = listOf(
    "ai" to R.string.wa_tab_ai,
    "chats" to R.string.wa_tab_chats,
    "training" to R.string.wa_tab_training,
    "partner" to R.string.wa_tab_partner,
)

/** The ten training texts, in the order the form shows them. */
private val TRAINING_FIELDS = listOf(
    "business_name", "tone", "description", "products", "faqs", "policies", "language",
    "handover_keywords", "unknown_rule", "handover_rule",
)

/** Reply languages of the assistant: code sent to the server and its label. */
val LANGS: List<Pair<String, Int>> = listOf(
    "auto" to R.string.wa_lang_auto,
    "en" to R.string.lang_en,
    "sw" to R.string.lang_sw,
    "en_sw" to R.string.wa_lang_ensw,
)

/**
 * The selected tab is rememberSaveable, so it survives configuration changes. It is seeded from
 * tab only on first composition, so a later change of the argument does not switch tabs by itself.
 */
@Composable
fun WhatsAppScreen(nav: NavController, tab: String?) {
    // The same vm goes to BusinessTab and PartnerTab, so the state that their actions update is
    // the one this screen renders.
    val vm = appViewModel("whatsapp") { WaVm(it) }
    val state by vm.state.collectAsState()
    // A tab the screen doesn't know (or none) opens the AI tab.
    val current = rememberSaveable { mutableStateOf(tab?.takeIf { t -> WA_TABS.any { it.first == t } } ?: "ai") }
    // Silent, so coming back to the screen keeps the last state on show while it refreshes.
    LaunchedEffect(Unit) { vm.load(true) }
    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.wa_title), { nav.navigateUp() })
        // The retry on error calls load() without the silent flag, unlike the entry load above.
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
            is Load.Ok -> {
                val d = s.data
                // The flag defaults to true, so a response without it still shows the tabs. Only
                // an explicit false shows the paused state.
                if (!d.optBoolean("enabled", true)) {
                    EmptyState(
                        Icons.Outlined.PauseCircle,
                        stringResource(R.string.wa_unavailable),
                        stringResource(R.string.wa_unavailable_body),
                    )
                } else {
                    // The selected index is the position of current's value in WA_TABS.
                    // TabsContent receives the same state in order to switch it.
                    TabRow(WA_TABS.indexOfFirst { it.first == current.value }) { TabsContent(WA_TABS, current)() }
                    // Any value other than chats, training or partner falls to the AI tab, which
                    // matches the fallback used when current is seeded.
                    when (current.value) {
                        // The chats tab lists the conversations of the AI number.
                        "chats" -> ConversationsTab(nav, "ai")
                        "training" -> TrainingTab(d)
                        "partner" -> PartnerTab(nav, d, vm)
                        else -> BusinessTab(d, vm)
                    }
                }
            }
        }
    }
}

/** A tab's scrolling body. */
@Composable
fun ScrollColumn(content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the 16 dp padding scrolls with the content instead
    // of framing a fixed viewport.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

// ---------------------------------------------------------------------------
// AI tab: plan, plans, paying, the AI number
// ---------------------------------------------------------------------------

@Composable
fun BusinessTab(d: JSONObject, vm: WaVm) {
    // busy is one flag shared by every plan card and by buyPlan, so a running purchase marks all
    // the cards at once. confirmPlan and payPlan hold the plan whose dialog is open, and are null
    // when none is open.
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val confirmPlan = remember { mutableStateOf<JSONObject?>(null) }
    val payPlan = remember { mutableStateOf<JSONObject?>(null) }
    // sub is null when the answer has no subscription object, and then no plan card is drawn at
    // the top.
    val sub = d.optJSONObject("subscription")
    // Only the exact status "active" counts. A subscription in any other status still gets its
    // card, but the header reads as a first choice and connecting the AI number stays blocked.
    val active = sub?.optString("status") == "active"
    val plans = d.optJSONArray("plans").mapObjects { it }
    val methods = d.optJSONArray("payment_methods").mapObjects { it }
    ScrollColumn {
        if (sub != null) AppCard { planCardContent(active, sub, repo, scope, vm, snackbar) }
        SectionHeader(stringResource(if (active) R.string.wa_change_plan else R.string.wa_choose_plan))
        if (plans.isEmpty()) Empty(stringResource(R.string.wa_no_plans))
        // Each card is handed confirmPlan and payPlan, the two states whose non-null value opens
        // the dialogs below.
        plans.forEach { p -> AppCard { planDetailsContent(p, repo, methods, busy, confirmPlan, payPlan) } }
        // The AI number can be connected only while a plan is active.
        ConnectCard("ai", d.optJSONObject("ai_account"), active, stringResource(R.string.wa_subscribe_first), d, vm)
    }
    // Confirming runs buyPlan in this composable's scope. buyPlan clears confirmPlan first, so the
    // dialog disappears as soon as the request starts.
    confirmPlan.value?.let { p ->
        AlertDialog(
            onDismissRequest = { confirmPlan.value = null },
            title = { Text(stringResource(R.string.wa_subscribe_q)) },
            text = { Text(p.optString("name") + " · " + Money.format(p.optString("price"), repo.state) + "\n" + stringResource(R.string.wa_subscribe_body)) },
            confirmButton = {
                TextButton({ scope.launch { buyPlan(vm, repo, p, snackbar, ctx, busy, confirmPlan) } }) {
                    Text(stringResource(R.string.wa_subscribe))
                }
            },
            dismissButton = { TextButton({ confirmPlan.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // On completion the dialog is closed and the whole WhatsApp state is reloaded silently to pick
    // up the new subscription. The snackbar runs in its own coroutine because showSnackbar
    // suspends.
    payPlan.value?.let { p ->
        PayPlanDialog(p, methods, { payPlan.value = null }) {
            payPlan.value = null
            vm.load(true)
            scope.launch { snackbar.showSnackbar(ctx.getString(R.string.wa_paid_active)) }
        }
    }
}

/** Pays [plan] from the balance; the answer is the new WhatsApp state with the balance left. */
private suspend fun buyPlan(
    vm: WaVm,
    repo: Repository,
    plan: JSONObject,
    snackbar: SnackbarHostState,
    ctx: Context,
    busy: MutableState<Boolean>,
    confirmPlan: MutableState<JSONObject?>,
) {
    // Clearing confirmPlan first removes the dialog, so its confirm button cannot be tapped again
    // while this request runs.
    confirmPlan.value = null
    // Marks the shared plan cards busy for the length of the request.
    busy.value = true
    try {
        // One request id per confirmation, so a retried request charges only once.
        val r = repo.waSubscribe(plan.optLong("id"), UUID.randomUUID().toString())
        // The answer goes to vm.set directly instead of a reload.
        vm.set(r)
        // r.s gives null for a missing, JSON-null or blank balance, and then the cached user keeps
        // its old balance. The safe call leaves a null user null.
        r.s("balance")?.let { b -> repo.state.user.value = repo.state.user.value?.copy(balance = b) }
        // busy is cleared before showSnackbar because that call suspends until the snackbar is
        // dismissed or times out, which would hold the cards busy that long.
        busy.value = false
        snackbar.showSnackbar(ctx.getString(R.string.wa_plan_active))
    } catch (e: Throwable) {
        // A failure is reported only as a snackbar message, mapped by asApi, and the confirmation
        // dialog stays closed.
        busy.value = false
        snackbar.showSnackbar(e.asApi().message)
    }
}

/** Pays [plan] by a mobile-money method, then waits for the payment. */
@Composable
fun PayPlanDialog(plan: JSONObject, methods: List<JSONObject>, onDismiss: () -> Unit, onDone: () -> Unit) {
    // This state is remembered per dialog instance. Clearing payPlan removes this composable, so
    // reopening it starts with no method, an empty phone and nothing pending.
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val methodId = remember { mutableStateOf<Long?>(null) }
    val phone = remember { mutableStateOf("") }
    val waiting = remember { mutableStateOf<JSONObject?>(null) }
    val busy = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<ApiException?>(null) }
    // Once PayMethodStep stores a pending payment in waiting, the form is swapped for the waiting
    // dialog. The early return keeps the form dialog from being drawn alongside it.
    val w = waiting.value
    if (w != null) {
        // Close in the waiting dialog dismisses the whole flow. Only a completed payment calls
        // onDone, and the completed response itself is dropped here.
        PaymentWaitDialog(w, onDismiss) { onDone() }
        return
    }
    // MethodStep and PayMethodStep are given the same phone and methodId states. MethodStep also
    // receives err's current value.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.wa_pay_plan_title)) },
        text = { MethodStep(phone, methods, methodId, err.value) },
        confirmButton = { PayMethodStep(scope, repo, plan, methodId, phone, waiting, busy, err) },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The connection of one number ([purpose] "ai" or "partner"): form, test, disconnect. */
@Composable
fun ConnectCard(purpose: String, a: JSONObject?, allowed: Boolean, why: String, d: JSONObject, vm: WaVm) {
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Keyed on the saved connection, so a save or disconnect refills the form from the server's
    // values; the token and secret are never sent back, so they start empty.
    val phoneId = remember(a) { mutableStateOf(a?.s("phone_number_id").orEmpty()) }
    val waba = remember(a) { mutableStateOf(a?.s("waba_id").orEmpty()) }
    val token = remember(a) { mutableStateOf("") }
    val secret = remember(a) { mutableStateOf("") }
    val graph = remember(a) { mutableStateOf(a?.s("graph_version").orEmpty()) }
    // err, busy and the two dialog flags are not keyed on a, so they survive a save or disconnect
    // that replaces the connection.
    val err = remember { mutableStateOf<ApiException?>(null) }
    val busy = remember { mutableStateOf(false) }
    val disconnect = remember { mutableStateOf(false) }
    val help = remember { mutableStateOf(false) }
    AppCard {
        // ConnectCardContent is given every state above and returns a function, which is invoked
        // with the card's scope as its receiver.
        ConnectCardContent(
            allowed, why, a, phoneId, waba, token, secret, graph, scope, vm, repo, purpose, snackbar, ctx,
            clipboard, err, busy, disconnect, help,
        )(this)
    }
    // The disconnect flag is handed to the card content and to both dialog buttons, and the
    // confirmation shows while it is true.
    if (disconnect.value) {
        AlertDialog(
            onDismissRequest = { disconnect.value = false },
            title = { Text(stringResource(R.string.wa_disconnect_q)) },
            text = { Text(stringResource(R.string.wa_disconnect_body)) },
            confirmButton = { ConnectCardDisconnectLambda(scope, vm, repo, purpose, snackbar, disconnect).invoke() },
            dismissButton = { ConnectCardDisconnectCancel(disconnect).invoke() },
        )
    }
}

// ---------------------------------------------------------------------------
// Conversations and one chat
// ---------------------------------------------------------------------------

/** The conversations of one number; a row opens the chat. */
@Composable
fun ConversationsTab(nav: NavController, purpose: String) {
    val repo = LocalRepo.current
    // state uses plain remember, so leaving this tab and coming back loads the list again.
    val attempt = remember { mutableStateOf(0) }
    var state by remember { mutableStateOf<Load<List<JSONObject>>>(Load.Loading) }
    // Each retry tap bumps attempt, which loads again.
    LaunchedEffect(purpose, attempt.value) {
        // Setting Loading first makes every retry show the skeleton instead of the old error.
        state = Load.Loading
        state = try {
            Load.Ok(repo.waConversations(purpose).mapObjects { it })
        } catch (e: Throwable) {
            Load.Err(e.asApi())
        }
    }
    when (val s = state) {
        is Load.Loading -> SkeletonList(4)
        is Load.Err -> Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            InfoBanner(s.error.message, tone = "danger")
            // The retry control is given attempt, which is a key of the effect above.
            ConversationsTabRetry(attempt)()
        }
        is Load.Ok -> if (s.data.isEmpty()) {
            EmptyState(Icons.Outlined.Forum, stringResource(R.string.wa_no_chats))
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                items(s.data.size) { with(ConversationsTabItem(s.data, nav)) { invoke(it) } }
            }
        }
    }
}

/**
 * Shows one conversation by id: its messages, a release button while the chat is handed over, and
 * a reply box while the reply window is open. data and err are shared with the reload, header,
 * release and reply routines, which all receive them.
 */
@Composable
fun WaChatScreen(nav: NavController, id: Long) {
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    // data stays null until the first load succeeds. After that, a failed reload leaves it in
    // place (see load), so the error view appears only while nothing has loaded.
    val data = remember { mutableStateOf<JSONObject?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    // The draft reply is rememberSaveable and survives rotation, while the conversation itself is
    // fetched again.
    val reply = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    // ChatReloadRoutine returns a function that runs with this effect's CoroutineScope as
    // receiver. It restarts whenever id changes.
    LaunchedEffect(id) { ChatReloadRoutine(repo, id, data, err)(this) }
    val d = data.value
    Column(Modifier.fillMaxSize().imePadding()) {
        // The title falls back from a non-blank name to the phone, and to the screen title until
        // the conversation has loaded.
        BackHeader(
            d?.let { s(it, "name") ?: it.optString("phone") } ?: stringResource(R.string.wa_title),
            { nav.navigateUp() },
            actions = { WaChatBackHeader(scope, repo, id, data, err)(this) },
        )
        if (d == null) {
            val e = err.value
            // Retry calls load directly in the screen's scope rather than restarting the effect.
            if (e == null) SkeletonList(4) else ErrorState(e, false, { scope.launch { load(repo, id, data, err) } })
        } else {
            val msgs = d.optJSONArray("messages").mapObjects { it }
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(msgs.size) { ChatMessageItem(msgs)(this, it) }
            }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // While someone has taken the chat over, the bot stays quiet until it is handed back.
                if (d.optBoolean("handover")) {
                    // ChatReleaseRoutine is launched in the screen's scope and receives data and
                    // snackbar. The button shows only while handover is true.
                    SecondaryButton(
                        stringResource(R.string.wa_release),
                        { scope.launch { ChatReleaseRoutine(repo, id, data, snackbar)(this) } },
                        Modifier.fillMaxWidth(),
                    )
                }
                // WhatsApp lets a business answer freely only within 24 hours of the customer's
                // last message.
                if (!d.optBoolean("window_open", true)) {
                    // window_open defaults to true, so only an explicit false replaces the reply
                    // box with the warning.
                    InfoBanner(stringResource(R.string.wa_window_closed), tone = "warning")
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Field(
                            reply.value, { reply.value = it }, stringResource(R.string.write_reply), Modifier.weight(1f),
                            singleLine = false, placeholder = stringResource(R.string.wa_reply_ph),
                        )
                        // busy is set before the launch, so the send button disables at once.
                        // ChatReplyRoutine receives busy, the reply draft and data.
                        IconButton(
                            onClick = {
                                busy.value = true
                                scope.launch { ChatReplyRoutine(repo, id, snackbar, reply, data, busy)(this) }
                            },
                            enabled = !busy.value && reply.value.isNotBlank(),
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.Send,
                                contentDescription = stringResource(R.string.send),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Loads one conversation into [data]; a failure keeps what is shown and puts its message in [err]. */
internal suspend fun load(repo: Repository, id: Long, data: MutableState<JSONObject?>, err: MutableState<String?>) {
    try {
        // err is cleared only after data is set, so a reload that recovers also hides an earlier
        // error.
        data.value = repo.waConversation(id)
        err.value = null
    } catch (e: Throwable) {
        // Only the message text is kept, so the chat's error view gets no network flag and passes
        // false.
        err.value = e.asApi().message
    }
}

// ---------------------------------------------------------------------------
// Training
// ---------------------------------------------------------------------------

@Composable
fun TrainingTab(d: JSONObject) {
    // Loads the training settings through its own view model, separate from the screen's WaVm, and
    // builds the form state from that answer.
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val vm = appViewModel("wa-training") { WaTrainingVm(it) }
    val state by vm.state.collectAsState()
    // Loads silently each time the tab is composed anew. The error retry calls load() without the
    // flag.
    LaunchedEffect(Unit) { vm.load(true) }
    when (val s = state) {
        is Load.Loading -> SkeletonList(4)
        is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
        is Load.Ok -> {
            val tr = s.data.optJSONObject("training") ?: JSONObject()
            // Keyed on the loaded data, so a reload refills the form.
            val fields = remember(s.data) { TRAINING_FIELDS.associateWith { mutableStateOf(tr.optString(it)) } }
            // aiOn is keyed the same way. ownKey, err and the busy flags are not, so a reload
            // keeps a typed key and any shown error.
            val aiOn = remember(s.data) { mutableStateOf(tr.optBoolean("ai_enabled")) }
            val ownKey = remember { mutableStateOf("") }
            val err = remember { mutableStateOf<ApiException?>(null) }
            val busy = remember { mutableStateOf(false) }
            // asking and msg belong to the test chat and are handed on through TrainingTabContent.
            val asking = remember { mutableStateOf(false) }
            val msg = remember { mutableStateOf("") }
            // The plan's limit counts the long texts only, as the server does.
            val chars = listOf("description", "products", "faqs", "policies").sumOf { fields.getValue(it).value.length }
            ScrollColumn {
                // max_chars defaults to 0 when it is missing. Then any non-empty long text makes
                // chars > max, for example 1 > 0, and turns the counter red.
                TrainingTabContent(
                    fields, d, tr, chars, s.data.optInt("max_chars"), scope, aiOn, repo, snackbar, ctx, vm,
                    err, ownKey, busy, asking, msg,
                )
            }
        }
    }
}

/**
 * A dropdown for the reply language. open tracks whether the menu is expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguagePicker(value: String, onChange: (String) -> Unit) {
    val open = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = open.value, onExpandedChange = { open.value = it }) {
        // LanguagePickerField receives the value, the open flag and onChange, and is invoked with
        // the dropdown box's scope as its receiver.
        with(LanguagePickerField(value, open, onChange)) { invoke() }
    }
}

// ---------------------------------------------------------------------------
// Partner programme
// ---------------------------------------------------------------------------

@Composable
fun PartnerTab(nav: NavController, d: JSONObject, vm: WaVm) {
    // Before approval, shows the application card. Once approved, it fetches the partner's figures
    // and draws earnings, the partner number's connection, services, a withdrawal form, orders and
    // commissions. showChats swaps the whole tab for the partner number's conversations.
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val partner = d.optJSONObject("partner")
    // Only the status "approved" unlocks the figures. Any other status, or no partner object at
    // all, shows the application card.
    val approved = partner?.optString("status") == "approved"
    // name and note are rememberSaveable, so a half-written application survives rotation. The
    // withdrawal fields below use plain remember and do not.
    val name = rememberSaveable { mutableStateOf("") }
    val note = rememberSaveable { mutableStateOf("") }
    val err = remember { mutableStateOf<ApiException?>(null) }
    val busy = remember { mutableStateOf(false) }
    val showChats = rememberSaveable { mutableStateOf(false) }
    // The partner's figures, loaded once approved; a withdrawal answers with them updated.
    val data = remember { mutableStateOf<JSONObject?>(null) }
    val loadErr = remember { mutableStateOf<ApiException?>(null) }
    val attempt = remember { mutableStateOf(0) }
    val amount = remember { mutableStateOf("") }
    // The withdrawal method starts as "wallet" each time the tab is composed anew.
    val method = remember { mutableStateOf("wallet") }
    val details = remember { mutableStateOf("") }
    val wErr = remember { mutableStateOf<ApiException?>(null) }
    val wBusy = remember { mutableStateOf(false) }
    // Rekeyed on approved and attempt, so becoming approved fetches the figures and each retry
    // fetches again. A failure leaves earlier data in place, so the error view below shows only if
    // nothing has loaded yet.
    LaunchedEffect(approved, attempt.value) {
        if (approved) {
            try {
                data.value = repo.waPartner()
                loadErr.value = null
            } catch (e: Throwable) {
                loadErr.value = e.asApi()
            }
        }
    }
    // The chats view replaces the scroll column entirely and returns early. Its back button only
    // clears showChats, which is saveable and so survives rotation.
    if (showChats.value) {
        Column(Modifier.fillMaxSize()) {
            TextButton({ showChats.value = false }, Modifier.padding(horizontal = 8.dp)) {
                Text("‹ " + stringResource(R.string.wa_tab_partner))
            }
            ConversationsTab(nav, "partner")
        }
        return
    }
    ScrollColumn {
        if (!approved) {
            // Returning from the column here means nothing below is drawn for a partner who is not
            // approved.
            AppCard { PartnerTabContent(partner, scope, vm, repo, snackbar, ctx, name, err, note, busy)(this) }
            return@ScrollColumn
        }
        val p = data.value
        if (p == null) {
            val e = loadErr.value
            // Retry bumps attempt, which reruns the effect above.
            if (e == null) SkeletonList(3) else ErrorState(e.message, e.isNetwork, { attempt.value++ })
            return@ScrollColumn
        }
        // A missing balance becomes an empty object, so every optString below yields an empty
        // string for Money.format.
        val b = p.optJSONObject("balance") ?: JSONObject()
        AppCard {
            // The order count is passed to the string resource as the server's string, not as a
            // number.
            Kv(stringResource(R.string.wa_sales), Money.format(b.optString("sales"), repo.state) + " · " + stringResource(R.string.wa_n_orders, b.optString("orders")))
            Kv(stringResource(R.string.wa_pending_comm), Money.format(b.optString("pending"), repo.state))
            Kv(stringResource(R.string.available_now), Money.format(b.optString("available"), repo.state))
            Kv(stringResource(R.string.paid_out), Money.format(b.optString("paid"), repo.state))
            // The percentage comes from the partner object nested in the fetched figures, not from
            // d's partner, and is an empty string when absent.
            Text(
                stringResource(R.string.wa_commission_pct, p.optJSONObject("partner")?.optString("commission_percent").orEmpty()),
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The partner number is always allowed to connect here, so no reason text is passed.
        ConnectCard("partner", d.optJSONObject("partner_account"), true, "", d, vm)
        SecondaryButton(stringResource(R.string.wa_open_chats), { showChats.value = true }, Modifier.fillMaxWidth(), icon = Icons.Outlined.Forum)
        SectionHeader(stringResource(R.string.wa_your_services))
        val services = p.optJSONArray("services").mapObjects { it }
        if (services.isEmpty()) Empty(stringResource(R.string.wa_no_services))
        services.forEach { svc -> AppCard(padding = 12.dp) { PartnerTabDetailsContent(svc, repo)(this) } }
        SectionHeader(stringResource(R.string.wa_withdraw))
        // The withdrawal card gets its own wErr and wBusy, separate from the application's err and
        // busy, and it receives data as well.
        AppCard { PartnerTabCardContent(b, repo, p, scope, snackbar, ctx, amount, wErr, method, details, wBusy, data) }
        SectionHeader(stringResource(R.string.wa_orders))
        val orders = p.optJSONArray("orders").mapObjects { it }
        if (orders.isEmpty()) Empty(stringResource(R.string.wa_no_orders))
        else AppCard {
            // A divider goes before every order except the first.
            orders.forEachIndexed { i, o ->
                if (i > 0) Divider(Modifier.padding(vertical = 8.dp))
                PartnerWithdrawalRow(o)
            }
        }
        SectionHeader(stringResource(R.string.wa_commissions))
        val commissions = p.optJSONArray("commissions").mapObjects { it }
        if (commissions.isEmpty()) Empty(stringResource(R.string.wa_no_commissions))
        commissions.forEach { c ->
            AppCard(padding = 12.dp) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${c.optString("order_ref")} · ${c.optString("service")}", style = MaterialTheme.typography.titleSmall)
                        Text(
                            stringResource(
                                R.string.wa_comm_line,
                                Money.format(c.optString("sale"), repo.state),
                                Money.format(c.optString("amount"), repo.state),
                                c.optString("rate_percent"),
                            ),
                            color = LL.extra.faint,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // s gives null for a missing, JSON-null or blank note, so no empty line is
                        // drawn.
                        s(c, "note")?.let { Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall) }
                    }
                    StatusPill(c.optString("status"))
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Small pieces
// ---------------------------------------------------------------------------

/** A status word (statusWord, beside SmsScreen) on a tinted pill. */
@Composable
fun StatusPill(status: String) {
    val x = LL.extra
    // Statuses are grouped by tone. For example, "paid" gets the success colors, "processing" the
    // warning colors, and an unknown word falls back to muted text on surfaceVariant.
    val (color, soft) = when (status) {
        "active", "connected", "approved", "paid", "completed" -> x.success to x.successSoft
        "pending", "saved", "processing", "you" -> x.warning to x.warningSoft
        "error", "expired", "rejected", "suspended", "failed", "canceled" -> x.danger to x.dangerSoft
        else -> x.muted to MaterialTheme.colorScheme.surfaceVariant
    }
    // The label comes from statusWord; the groups above choose only the colors.
    TonePill(statusWord(status), color, soft)
}

/** A label and its value on one line. */
@Composable
fun Kv(label: String, value: String) {
    // The label takes the remaining width, which pushes the value to the right edge.
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A value to paste elsewhere (webhook URL, verify token) with its copy button. */
@Composable
fun CopyRow(label: String, value: String, onCopy: (String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
            Text(value, style = MaterialTheme.typography.bodyMedium)
        }
        // The value is handed back to onCopy, which does the copying.
        IconButton(onClick = { onCopy(value) }) {
            Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(R.string.copy), modifier = Modifier.size(18.dp))
        }
    }
}

/** One chat message: [mine] on the right in the brand tint, the other side on the left. */
@Composable
fun Bubble(mine: Boolean, meta: String, text: String, badge: String? = null, error: String? = null) {
    Box(Modifier.fillMaxWidth(), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
        // widthIn caps a bubble at 300 dp. clip comes before background, so the fill follows the
        // rounded corners.
        Column(
            Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            Text(meta, color = LL.extra.faint, style = MaterialTheme.typography.labelSmall)
            Text(text, style = MaterialTheme.typography.bodyMedium)
            // The badge and the error are optional extra lines under the text, drawn only when
            // given.
            if (badge != null) Text(badge, color = LL.extra.warning, style = MaterialTheme.typography.labelSmall)
            if (error != null) Text(error, color = LL.extra.danger, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** Who wrote a chat message: the bot, the customer, the business itself, or a name as sent. */
@Composable
fun senderLabel(sender: String): String = when (sender) {
    "bot" -> stringResource(R.string.wa_bot)
    "customer" -> stringResource(R.string.wa_customer)
    "agent" -> stringResource(R.string.you)
    else -> sender
}

/** A string field, or null when it is missing, JSON null or blank. */
fun s(o: JSONObject, key: String): String? = if (o.isNull(key)) null else o.optString(key).takeIf { it.isNotBlank() }

// Both call forms stand in the pieces; they compile to one JVM signature, hence the name.
@JvmName("sOf")
fun JSONObject.s(key: String): String? = s(this, key)
