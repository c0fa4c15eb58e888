/*
 * Draws a confirm control whose click handler is remembered across recompositions. The handler is
 * rebuilt only when the scope, cart or repository instance changes. On click, the handler resets
 * the confirm, placing and error states first. It then passes the cart, repository and the placed,
 * placeError and placing states to an order-placing lambda object, so the UI state is set before
 * that work begins.
 */
package com.fenvoro.app.ui.order

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import L.y2_2
import i3.v_2

class CheckoutScreenFive(
    private val scope: CoroutineScope,
    private val cart: CartVm,
    private val repo: Repository,
    private val confirm: MutableState<Boolean>,
    private val placing: MutableState<Boolean>,
    private val placeError: MutableState<ApiException?>,
    private val placed: MutableState<JSONObject?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer2: Composer, i: Int) {
        // Bits 0 and 1 of the changed mask equal 2 when no parameter changed; if the composer is
        // also skipping, the whole group is reused as it is.
        if ((i and 3) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
            return
        }

        composer2.startReplaceGroup(-1224400529)
        // Only scope, cart and repo are compared, so the remembered lambda keeps calling
        // confirmOrder on the instance that created it until one of these three changes.
        val changed = composer2.changedInstance(scope) or composer2.changedInstance(cart) or composer2.changedInstance(repo)
        var cached = composer2.rememberedValue()
        // Composer.Empty marks that nothing has been remembered at this slot yet, as on the first
        // composition.
        if (changed || cached === Composer.Empty) {
            val onClick: () -> Unit = { confirmOrder() }
            composer2.updateRememberedValue(onClick)
            cached = onClick
        }
        @Suppress("UNCHECKED_CAST")
        val onConfirm = cached as () -> Unit
        composer2.endReplaceGroup()
        y2_2.i(onConfirm, null, false, null, null, null, `ComposableSingletons$CheckoutScreenKt`.INSTANCE.`getLambda$57530570$app_release`(), composer2, 805306368, 510)
    }

    // Closes the dialog, marks the order as being placed and starts placing it.
    private fun confirmOrder() {
        confirm.value = false
        placing.value = true
        // Clearing the old error stops a failed earlier attempt from showing while the new one
        // runs.
        placeError.value = null
        v_2.q(scope, null, `CheckoutScreenKt$CheckoutScreen$5$1$1$1`(cart, placed, placeError, repo, placing, null), 3)
    }
}
