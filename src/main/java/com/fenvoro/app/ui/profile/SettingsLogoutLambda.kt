/*
 * Shows the confirm button of the logout dialog, with the sign_out string colored by
 * LL.extra.danger. A click closes the dialog, calls Push.forget with the context and repository,
 * and only then launches repo.logout on scope. Push.forget therefore runs directly in the click
 * handler before the logout coroutine starts.
 */
package com.fenvoro.app.ui.profile

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.push.Push
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button of the logout dialog.
internal class SettingsLogoutLambda(
    private val ctx: Context,
    private val repo: Repository,
    private val scope: CoroutineScope,
    private val logout: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Remembered click handler, recreated when its inputs change
        val onClick = remember(ctx, repo, scope) {
            // Order matters here: the dialog flag is cleared first, Push.forget runs next, and
            // repo.logout runs last in its own coroutine.
            val action: () -> Unit = {
                logout.value = false
                Push.forget(ctx, repo)
                scope.launch { repo.logout() }
            }
            action
        }
        TextButton(onClick) { Text(stringResource(R.string.sign_out), color = LL.extra.danger) }
    }
}
