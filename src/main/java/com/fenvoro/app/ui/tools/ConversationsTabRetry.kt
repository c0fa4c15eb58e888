/*
 * Shows a retry button whose only effect is to bump a shared counter state.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SecondaryButton

/** Retry button; each tap increments [attempt]. */
class ConversationsTabRetry(
    private val attempt: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // Each tap writes a new value to attempt, so every composable that reads it recomposes.
        SecondaryButton(
            text = stringResource(R.string.retry),
            onClick = { attempt.value++ },
            icon = Icons.Filled.Refresh,
        )
    }
}
