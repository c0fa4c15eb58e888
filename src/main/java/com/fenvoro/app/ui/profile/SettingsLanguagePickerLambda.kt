package com.fenvoro.app.ui.profile

import L.y2_2
import androidx.compose.runtime.MutableState

// Dismiss button of the language picker dialog.
internal class SettingsLanguagePickerLambda(private val pickLang: MutableState<Boolean>) : (O.l_2, Int) -> Unit {
    override fun invoke(composer: O.l_2, i: Int): Unit {
        // The button is emitted unless the low two bits of i equal 2 and B() returns true.
        if ((i and 3) != 2 || !(composer as O.p_2).B()) {
            val composerImpl = composer as O.p_2
            composerImpl.W(5004770)
            val action = pickLang
            // Remembered click handler that closes the picker
            var o = composerImpl.L()
            // The handler is built only once and then reused, because it captures nothing but the
            // pickLang state.
            if (o === O.k_2.a) {
                o = { action.value = false }
                composerImpl.h0(o)
            }
            composerImpl.p(false)
            y2_2.i(o as () -> Unit, null, false, null, null, null, `ComposableSingletons$ProfileKt`.INSTANCE.`getLambda$_1542926895$app_release`(), composerImpl, 805306374, 510)
            return
        }
        (composer as O.p_2).R()
    }
}
