package com.fenvoro.app.ui.business

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.tools.PaymentWaitDialog
import kotlinx.coroutines.launch
import java.util.UUID
import org.json.JSONObject

/**
 * The checkout sheet of a business plan or package: [item] and how to pay for it. [wallet] pays
 * from the balance with a request id; [direct] starts a payment through one of the payment methods
 * (method id, phone, proof), which is then followed in the payment-wait dialog. [paid] is the
 * snackbar text after a wallet payment; [onDone] runs once the item is paid for.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CheckoutSheet(
    item: CheckoutItem,
    wallet: suspend (String) -> JSONObject,
    direct: suspend (Long, String, String) -> JSONObject,
    paid: String,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val user by repo.state.user.collectAsState()
    val balance = user?.balance ?: "0"
    val enough = (balance.toDoubleOrNull() ?: 0.0) >= (item.price.toDoubleOrNull() ?: 0.0)
    val choice = remember { mutableStateOf("wallet") }
    val method = remember { mutableStateOf<PaymentMethod?>(null) }
    val phone = remember { mutableStateOf("") }
    val proof = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val waiting = remember { mutableStateOf<JSONObject?>(null) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // The methods are asked for by the sheet's own content (a change made while the sheet's
        // window first composes can be missed); until they come (or without any) only the wallet
        // is offered.
        val methods by produceState(emptyList<PaymentMethod>()) {
            value = runCatching { repo.paymentMethods() }.getOrDefault(emptyList())
        }
        checkoutSheetBody(
            balance, repo, methods, enough, item, scope, wallet, direct, onDone, onDismiss, LocalSnackbar.current, paid,
            choice, method, phone, proof, error, busy, waiting,
        )
    }
    // A started payment stays pending until the provider confirms it; only then is the item paid.
    waiting.value?.let { w ->
        PaymentWaitDialog(w, onClose = { waiting.value = null; onDismiss() }) {
            waiting.value = null
            onDone(); onDismiss()
        }
    }
}

/**
 * All editable state is passed in as MutableState, so the caller owns it and its values outlive
 * recomposition of this body.
 */
@Composable
internal fun checkoutSheetBody(
    balance: String,
    repo: com.fenvoro.app.data.Repository,
    methods: List<com.fenvoro.app.data.PaymentMethod>,
    enough: Boolean,
    item: CheckoutItem,
    scope: kotlinx.coroutines.CoroutineScope,
    wallet: suspend (String) -> org.json.JSONObject,
    direct: suspend (Long, String, String) -> org.json.JSONObject,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
    snackbar: SnackbarHostState,
    paid: String,
    choiceState: MutableState<String>,
    methodState: MutableState<PaymentMethod?>,
    phoneState: MutableState<String>,
    proofState: MutableState<String>,
    errorState: MutableState<String?>,
    busyState: MutableState<Boolean>,
    waitingState: MutableState<JSONObject?>,
) {
    var choice by choiceState // wallet | direct
    var method by methodState
    var phone by phoneState
    var proof by proofState
    var error by errorState
    var busy by busyState
    var waiting by waitingState

    Column(
        Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(com.fenvoro.app.R.string.co_title), style = MaterialTheme.typography.titleLarge)
        // Summary of the item being paid for.
        AppCard {
            CheckoutRow(item, repo)
        }
        Text(stringResource(com.fenvoro.app.R.string.co_how), fontWeight = FontWeight.SemiBold)
        // Wallet option.
        Option(
            selected = choice == "wallet",
            icon = Icons.Outlined.AccountBalanceWallet,
            title = stringResource(com.fenvoro.app.R.string.co_use_funds),
            subtitle = stringResource(com.fenvoro.app.R.string.co_balance, Money.format(balance, repo.state)),
            onClick = { choice = "wallet" },
        )
        // Direct-payment option — only when the backend exposes a
        // non-wallet method.
        if (methods.isNotEmpty()) {
            Option(
                selected = choice == "direct",
                icon = Icons.Outlined.Payments,
                title = stringResource(com.fenvoro.app.R.string.co_direct),
                subtitle = stringResource(com.fenvoro.app.R.string.co_direct_sub),
                onClick = { choice = "direct" },
            )
        }
        // The balance warning shows only while the wallet option is chosen.
        if (choice == "wallet" && !enough) {
            InfoBanner(stringResource(com.fenvoro.app.R.string.co_not_enough), tone = "warning")
        }

        if (choice == "direct") {
            Text(stringResource(com.fenvoro.app.R.string.co_method), style = MaterialTheme.typography.labelLarge)
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                methods.forEach { m ->
                    val isSelected = method?.id == m.id
                    FilterChip(
                        selected = isSelected,
                        onClick = { method = m },
                        label = { Text(m.name) },
                    )
                }
            }
            // Copied to a local so the null check can smart-cast; a delegated var cannot be
            // smart-cast.
            val m = method
            if (m != null) {
                if (m.needsPhone) {
                    Field(
                        value = phone,
                        onValueChange = { phone = it },
                        label = stringResource(com.fenvoro.app.R.string.co_mobile_number),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        placeholder = "0712 345 678",
                    )
                }
                if (m.needsProof) {
                    // The instructions banner appears only for methods that need proof and have
                    // instructions.
                    m.instructions?.let { InfoBanner(it) }
                    Field(
                        value = proof,
                        onValueChange = { proof = it },
                        label = stringResource(com.fenvoro.app.R.string.co_reference),
                    )
                }
            }
        }

        error?.let { InfoBanner(it, tone = "danger") }

        val payLabel = stringResource(com.fenvoro.app.R.string.co_pay, Money.format(item.price, repo.state))
        val requestId = remember { UUID.randomUUID().toString() }
        // Busy and the cleared error are set before launch so the button shows loading at once and
        // a message from an earlier attempt disappears. Direct payment enables the button once a
        // method is chosen, whatever the balance; wallet payment needs enough funds.
        PrimaryButton(payLabel, onClick = {
            busy = true; error = null
            scope.launch {
                try {
                    if (choice == "wallet") {
                        // One random UUID is kept for this sheet, so a repeated press sends the
                        // same value.
                        wallet(requestId)
                        // showSnackbar suspends until the snackbar is dismissed, so the sheet
                        // closes only after the confirmation has been shown.
                        snackbar.showSnackbar(paid)
                        onDone(); onDismiss()
                    } else {
                        // The direct payment's response is kept for the pending-payment view.
                        waiting = direct(method!!.id, phone, proof)
                    }
                } catch (e: Throwable) {
                    val api = e.asApi()
                    // A field-level message, when present, is shown instead of the general
                    // message.
                    error = api.fields.values.firstOrNull() ?: api.message
                } finally {
                    // Runs on success and on failure, so the button never stays in the loading
                    // state after the call ends.
                    busy = false
                }
            }
        }, modifier = Modifier.fillMaxWidth(), enabled = (choice == "direct" && method != null) || (choice != "direct" && enough), loading = busy)
    }
}
