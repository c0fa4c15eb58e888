package com.fenvoro.app.ui.profile

import L.y2_2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.push.Push
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button of the logout dialog.
internal class SettingsLogoutLambda(
    private val ctx: Context,
    private val repo: Repository,
    private val scope: CoroutineScope,
    private val logout: MutableState<Boolean>,
) : (O.l_2, Int) -> Unit {
    override fun invoke(composer: O.l_2, i: Int): Unit {
        if ((i and 3) == 2 && (composer as O.p_2).B()) {
            composer.R()
        } else {
            val composerImpl = composer as O.p_2
            composerImpl.W(-1224400529)
            // Remembered click handler, recreated when its inputs change
            val changed = composerImpl.i(ctx) or composerImpl.i(repo) or composerImpl.i(scope)
            var o = composerImpl.L()
            if (changed || o === O.k_2.a) {
                // The dialog closes and Push.forget runs synchronously, so both happen before
                // repo.logout() starts in the coroutine. Push.forget still has repo available at
                // that point.
                val action: () -> Unit = {
                    logout.value = false
                    Push.forget(ctx, repo)
                    scope.launch { repo.logout() }
                }
                composerImpl.h0(action)
                o = action
            }
            composerImpl.p(false)
            y2_2.i(o as () -> Unit, null, false, null, null, null, `ComposableSingletons$ProfileKt`.INSTANCE.`getLambda$_872088871$app_release`(), composerImpl, 805306368, 510)
        }
    }
}
