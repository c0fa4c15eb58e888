package com.fenvoro.app.ui.profile

import L.y2_2
import androidx.compose.runtime.MutableState

// Dismiss button of the logout confirmation dialog.
internal class SettingsLogoutDialogLambda(private val logout: MutableState<Boolean>) : (O.l_2, Int) -> Unit {
    override fun invoke(composer: O.l_2, i: Int): Unit {
        // The button is emitted unless the low two bits of i equal 2 and B() returns true.
        if ((i and 3) != 2 || !(composer as O.p_2).B()) {
            val composerImpl = composer as O.p_2
            composerImpl.W(5004770)
            val action = logout
            // Remembered click handler that closes the dialog
            var o = composerImpl.L()
            // The handler is built only once and then reused, because it captures nothing but the
            // logout state.
            if (o === O.k_2.a) {
                o = { action.value = false }
                composerImpl.h0(o)
            }
            composerImpl.p(false)
            y2_2.i(o as () -> Unit, null, false, null, null, null, `ComposableSingletons$ProfileKt`.INSTANCE.`getLambda$526864731$app_release`(), composerImpl, 805306374, 510)
            return
        }
        (composer as O.p_2).R()
    }
}
