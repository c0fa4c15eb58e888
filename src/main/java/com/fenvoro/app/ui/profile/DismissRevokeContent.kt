/*
 * Shows a cancel button that closes the revoke confirmation by clearing the pending key, without
 * revoking anything.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiKey

@Composable
internal fun DismissRevokeContent(revokeState: MutableState<ApiKey?>) {
    TextButton(onClick = { revokeState.value = null }) { Text(stringResource(R.string.cancel)) }
}
