/*
 * Shows support: the list of tickets, one ticket's thread with a reply box, and a form for a new
 * ticket. The list and the thread each get a view model from appViewModel under their own key and
 * call load(true) when they show, so the data is fetched again on each visit. Sending a reply and
 * submitting a ticket run in suspend helpers, replyToTicket and submitNewTicket, started in the
 * screen's coroutine scope. Those helpers receive the screens' MutableState holders directly, and
 * a busy flag is set before each launch to disable the send button.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.appViewModel
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SkeletonList
import kotlinx.coroutines.launch

/**
 * Support — the ticket list, one ticket's thread with the reply box, and the new-ticket form.
 */

/** The ticket categories the form offers, in this order. */
private val CATEGORIES = listOf("general", "order", "payment", "api")

@Composable
fun TicketsScreen(nav: NavController) {
    // The fixed key "tickets" makes every visit use the same TicketsVm.
    val vm = appViewModel("tickets") { TicketsVm(it) }
    // TicketsVm does not load on creation: the list is fetched each time the screen shows, keeping
    // the last list on screen while it refreshes.
    LaunchedEffect(Unit) { vm.load(true) }
    // Reading the state after the effect is set up does not change anything; the effect starts
    // only after composition.
    val state by vm.state.collectAsState()

    Column(Modifier.fillMaxSize()) {
        // Header actions come from TicketsBackHeader, which is given the NavController.
        BackHeader(stringResource(R.string.support), { nav.popBackStack() }, actions = { TicketsBackHeader(nav) })
        // Loading shows four skeletons. An error offers a retry through vm.load() without the
        // refresh argument.
        when (val s = state) {
            is Load.Loading -> SkeletonList(4)
            is Load.Err -> ErrorState(s.error.message, s.offline, { vm.load() })
            is Load.Ok -> if (s.data.isEmpty()) {
                // With no tickets, the empty state's action is the new-ticket button.
                EmptyState(
                    Icons.Outlined.SupportAgent,
                    stringResource(R.string.no_tickets),
                    stringResource(R.string.no_tickets_body),
                ) { TicketsNewButtonContent(nav) }
            } else {
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Tickets are keyed by id, and the new-ticket item always ends the list.
                    items(s.data.size, key = { s.data[it].id }) { index -> TicketItemsContent(s.data, index, nav) }
                    item { NewTicketItemContent(nav) }
                }
            }
        }
    }
}

@Composable
fun TicketScreen(nav: NavController, id: Long) {
    val repo = LocalRepo.current
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    // The id is part of the key, for example "ticket-7", so each ticket keeps its own TicketVm.
    val vm = appViewModel("ticket-$id") { TicketVm(it, id) }
    // TicketVm does not load on creation either; the thread is fetched each time it shows.
    LaunchedEffect(id) { vm.load(true) }
    val state by vm.state.collectAsState()
    // The draft reply is saveable and survives recreation; busy is not, because it tracks a
    // request in flight.
    val reply = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }

    // imePadding keeps the reply row above the on-screen keyboard.
    Column(Modifier.fillMaxSize().imePadding()) {
        // The subject is the title once the thread has loaded; until then, the support title
        // shows.
        BackHeader((state as? Load.Ok)?.data?.subject ?: stringResource(R.string.support), { nav.popBackStack() })
        when (val s = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(s.error.message, s.offline, { vm.load() })
            is Load.Ok -> {
                val ticket = s.data
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    item { TicketHeader(ticket) }
                    // Messages are keyed by id and drawn by MessageItem from the whole list and an
                    // index.
                    items(ticket.messages.size, key = { ticket.messages[it].id }) { index -> MessageItem(ticket.messages, index) }
                    // A reply reopens a closed ticket, so the box stays; the note says where it stands.
                    if (ticket.status == "closed") {
                        item { InfoBanner(stringResource(R.string.ticket_closed)) }
                    }
                }
                // The reply row sits outside the list and only while the thread is loaded, so it
                // stays fixed under the messages.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Field(
                        reply.value,
                        { reply.value = it },
                        stringResource(R.string.write_reply),
                        Modifier.weight(1f),
                        singleLine = false,
                    )
                    IconButton(
                        {
                            // busy is set inside the click handler, before the coroutine starts,
                            // so the button disables on the next frame and a double tap cannot
                            // send twice.
                            busy.value = true
                            // replyToTicket receives the reply and busy states, along with the
                            // view model and the snackbar.
                            scope.launch { replyToTicket(repo, id, vm, snackbar, reply, busy) }
                        },
                        enabled = reply.value.isNotBlank() && !busy.value,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.send), tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}

@Composable
fun NewTicketScreen(nav: NavController, order: String?) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    // The form's text and choices are saveable; the error and the busy flag are not, so after
    // recreation neither the error nor the busy state remains.
    val subject = rememberSaveable { mutableStateOf("") }
    // Opened from an order, the ticket is about that order.
    val category = rememberSaveable { mutableStateOf(if (order != null) "order" else "general") }
    // Prefilled with the order passed in, or empty when opened without one.
    val orderRef = rememberSaveable { mutableStateOf(order ?: "") }
    val body = rememberSaveable { mutableStateOf("") }
    // The raw failure is kept here and converted with asApi on each composition, giving a message
    // and a field-error map.
    val err = remember { mutableStateOf<Throwable?>(null) }
    val busy = remember { mutableStateOf(false) }
    val error = err.value?.asApi()

    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(R.string.new_ticket), { nav.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).imePadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Field(
                subject.value,
                { subject.value = it; err.value = null },
                stringResource(R.string.subject),
                error = error?.fields?.get("subject"),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CATEGORIES.forEach { c ->
                    FilterChip(category.value == c, { category.value = c; err.value = null }, { Text(categoryLabel(c)) })
                }
            }
            // The order number is asked (and sent) only for the order category.
            if (category.value == "order") {
                Field(
                    orderRef.value,
                    { orderRef.value = it.filter(Char::isDigit); err.value = null },
                    stringResource(R.string.ticket_order),
                    error = error?.fields?.get("order_ref"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            }
            // The message box is multi-line, five lines high, with a hint below.
            Field(
                body.value,
                { body.value = it; err.value = null },
                stringResource(R.string.message),
                error = error?.fields?.get("body"),
                hint = stringResource(R.string.ticket_hint),
                singleLine = false,
                lines = 5,
            )
            // Field errors show under their fields; only an error without them shows here.
            error?.takeIf { it.fields.isEmpty() }?.let { InfoBanner(it.message, tone = "danger") }
            // Send needs a non-blank subject and body; the busy flag is passed as well.
            PrimaryButton(
                stringResource(R.string.send),
                {
                    busy.value = true
                    // The old error is cleared before submitting, so only this attempt's failure
                    // can show.
                    err.value = null
                    // submitNewTicket receives the NavController and every form state, including
                    // the error and busy holders.
                    scope.launch { submitNewTicket(repo, nav, subject, category, orderRef, body, err, busy) }
                },
                Modifier.fillMaxWidth(),
                subject.value.isNotBlank() && body.value.isNotBlank(),
                busy.value,
            )
        }
    }
}

/** The label of a ticket category; a category the app doesn't know shows as sent. */
@Composable
fun categoryLabel(category: String): String = when (category) {
    "general" -> stringResource(R.string.tcat_general)
    "order" -> stringResource(R.string.tcat_order)
    "payment" -> stringResource(R.string.tcat_payment)
    "api" -> stringResource(R.string.tcat_api)
    else -> category
}
