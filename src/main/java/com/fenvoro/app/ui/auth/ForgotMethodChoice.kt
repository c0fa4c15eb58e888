/*
 * A two-option segmented control that chooses email or SMS for password recovery. The bySms state
 * alone decides which option is shown as selected. Every click also drops any earlier info
 * message.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

/**
 * Exactly one button is selected at any time, because both read bySms: false selects email and
 * true selects SMS.
 */
@Composable
internal fun SingleChoiceSegmentedButtonRowScope.render(
    bySms: MutableState<Boolean>,
    info: MutableState<String?>,
) {
    // Shape index 0 of count 2 gives this button the leading-end shape; the SMS button uses index
    // 1.
    SegmentedButton(
        selected = !bySms.value,
        onClick = { selectEmailAndClearInfo(bySms, info) },
        shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
        label = { Text(stringResource(R.string.by_email)) },
    )
    SegmentedButton(
        selected = bySms.value,
        onClick = { selectSmsAndClearInfo(bySms, info) },
        shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
        label = { Text(stringResource(R.string.by_sms)) },
    )
}

/**
 * Clicking the option that is already selected still clears info.
 */
private fun selectEmailAndClearInfo(
    bySms: MutableState<Boolean>,
    info: MutableState<String?>,
) {
    bySms.value = false
    info.value = null
}

private fun selectSmsAndClearInfo(
    bySms: MutableState<Boolean>,
    info: MutableState<String?>,
) {
    bySms.value = true
    info.value = null
}
