package com.fenvoro.app.ui.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

// Submit the deposit; open the returned checkout URL (https only).
// Any failure is stored as the error, and busy is cleared in every case.
internal suspend fun submitDeposit(
    repo: Repository,
    method: PaymentMethod,
    phone: MutableState<String>,
    proof: MutableState<String>,
    amount: MutableState<String>,
    result: MutableState<JSONObject?>,
    paymentStatus: MutableState<String>,
    uri: UriHandler,
    error: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    // If createDeposit throws, result and paymentStatus keep their previous values and only error
    // changes.
    try {
        // Forward ONLY the fields the selected method actually takes.
        val details = buildMap {
            // Keys are left out entirely, not sent empty, when the method does not take them.
            if (method.needsPhone) put("phone", phone.value.trim())
            if (method.needsProof) put("proof", proof.value.trim())
        }

        result.value = repo.createDeposit(method.id, amount.value.trim(), details)
        // "pending" is used only when the result or its "payment" object is absent; a missing
        // "status" key gives an empty string.
        paymentStatus.value =
            result.value?.optJSONObject("payment")?.optString("status") ?: "pending"

        // Open ONLY an https checkout url.
        result.value?.optJSONObject("next")?.optString("url")?.let { url ->
            if (url.startsWith("https://")) kotlin.runCatching { uri.openUri(url) }
        }
    } catch (e: Throwable) {
        error.value = e.asApi()
    } finally {
        busy.value = false
    }
}
