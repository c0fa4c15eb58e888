package com.fenvoro.app.ui.tools

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import org.json.JSONObject

/**
 * Submits a mobile payment with the fields the chosen method requires.
 *
 * Only the fields the chosen method needs are sent, under the same keys the sheet reads field
 * errors from. A whitespace-only entry is trimmed and sent as an empty string.
 */
internal suspend fun mobilePayCoroutine(
    repo: Repository,
    p: Product,
    method: PaymentMethod,
    phone: MutableState<String>,
    proof: MutableState<String>,
    waiting: MutableState<JSONObject?>,
    err: MutableState<ApiException?>,
    busy: MutableState<Boolean>,
) {
    try {
        val fields = buildMap {
            if (method.needsPhone) {
                put("phone", phone.value.trim())
            }
            if (method.needsProof) {
                put("proof", proof.value.trim())
            }
        }
        // waiting is written only when payProduct returns.
        waiting.value = repo.payProduct(p.id, method.id, fields)
    } catch (e: Throwable) {
        err.value = e.asApi()
    } finally {
        busy.value = false
    }
}
