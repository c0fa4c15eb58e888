package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiKey
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RevokeConfirmContent(scope: CoroutineScope, revokeState: MutableState<ApiKey?>, vm: KeysVm, repo: Repository, key: ApiKey, snackbar: SnackbarHostState) {
    val revoked = stringResource(R.string.api_key_revoked)
    val error = stringResource(R.string.error_title)
    // Clears the pending key first so the dialog closes at once; a failed revoke shows its
    // message, or the error title when that is null.
    TextButton(onClick = {
        revokeState.value = null
        scope.launch { try { vm.revoke(repo, key); snackbar.showSnackbar(revoked) } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message ?: error) } }
    }) { Text(stringResource(R.string.revoke), color = LL.extra.danger) }
}
