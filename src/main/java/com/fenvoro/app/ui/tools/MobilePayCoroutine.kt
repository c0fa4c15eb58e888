package com.fenvoro.app.ui.tools

import O.b0_2

import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

import kotlinx.coroutines.CoroutineScope

/**
 * Submits a mobile payment with the fields the chosen method requires.
 */
internal class MobilePayCoroutine(
    val repo: Repository,
    val p: Product,
    val method: PaymentMethod,
    val phoneDelegate: b0_2,
    val proofDelegate: b0_2,
    val waitingDelegate: b0_2,
    val errDelegate: b0_2,
    val busyDelegate: b0_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the fields the chosen method needs are sent, under the same keys the sheet reads field
     * errors from. A whitespace-only entry is trimmed and sent as an empty string.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val target = waitingDelegate
            val fields = buildMap {
                if (method.needsPhone) {
                    put("phone", `BuySheet$lambda$57`(phoneDelegate).trim())
                }
                if (method.needsProof) {
                    put("proof", `BuySheet$lambda$60`(proofDelegate).trim())
                }
            }
            // waitingDelegate is written only when payProduct returns.
            `BuySheet$lambda$70`(target, repo.payProduct(p.id, method.id, fields))
        } catch (e: Throwable) {
            `BuySheet$lambda$67`(errDelegate, e.asApi())
        } finally {
            `BuySheet$lambda$64`(busyDelegate, false)
        }
    }
}
