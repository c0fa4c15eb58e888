/*
 * Draws a dismiss control whose handler sets the confirm state to false. The handler is remembered
 * once, on first composition, and never rebuilt, since nothing is compared.
 */
package com.fenvoro.app.ui.order

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import L.y2_2

class CheckoutScreenSix(
    private val confirm: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer2: Composer, i: Int) {
        if ((i and 3) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
            return
        }

        composer2.startReplaceGroup(5004770)
        var cached = composer2.rememberedValue()
        // No inputs are checked, so a confirm state passed by a later instance is not picked up;
        // the handler keeps writing to the first one.
        if (cached === Composer.Empty) {
            cached = { closeConfirm(confirm) }
            composer2.updateRememberedValue(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = cached as () -> Unit
        composer2.endReplaceGroup()
        y2_2.i(onDismiss, null, false, null, null, null, `ComposableSingletons$CheckoutScreenKt`.INSTANCE.`getLambda$_487342004$app_release`(), composer2, 805306374, 510)
    }

    companion object {

        private fun closeConfirm(confirm: MutableState<Boolean>) {
            confirm.value = false
        }
    }
}
