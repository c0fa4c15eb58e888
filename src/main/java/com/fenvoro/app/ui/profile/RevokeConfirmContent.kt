package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiKey
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun RevokeConfirmContent(scope: CoroutineScope, revokeState: MutableState<ApiKey?>, vm: KeysVm, repo: Repository, key: ApiKey, snackbar: SnackbarHostState) {
    // Clears the pending key first so the dialog closes at once; a failed revoke shows its
    // message, or Strings.error when that is null.
    TextButton(onClick = {
        revokeState.value = null
        scope.launch { try { vm.revoke(repo, key); snackbar.showSnackbar(Strings.apiKeyRevoked) } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message ?: Strings.error) } }
    }) { Text(Strings.revoke) }
}
