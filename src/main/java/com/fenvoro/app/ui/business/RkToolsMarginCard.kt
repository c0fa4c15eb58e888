/*
 * Works out a selling price from a cost and a wanted margin. Two decimal-keyboard fields write
 * straight into text state that the caller owns. On each recomposition both values are parsed with
 * n, and a result line appears when the inputs allow one.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.Field

// AppCard body: selling price from cost and wanted margin percentage.
class RkToolsMarginCard(
    private val cost2Delegate: MutableState<String>,
    private val decimalKeyboard: KeyboardOptions,
    private val marginDelegate: MutableState<String>,
    private val n: (String) -> Double,
    private val fmt: (String) -> String
) : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(scope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Calculate, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text("  " + stringResource(R.string.rk_tool_price), style = MaterialTheme.typography.titleMedium)
        }
        Field(cost2Delegate.value, { cost2Delegate.value = it }, stringResource(R.string.rk_cost), keyboardOptions = decimalKeyboard)
        Field(marginDelegate.value, { marginDelegate.value = it }, stringResource(R.string.rk_want_margin), keyboardOptions = decimalKeyboard)
        // Parsing runs on every recomposition, so the result follows each keystroke.
        val c2 = n(cost2Delegate.value); val mg = n(marginDelegate.value)
        // The price is cost divided by one minus the margin fraction, so a cost of 60 with a 25
        // margin gives 60 / 0.75 = 80. A margin of 100 or more is skipped, because it would divide
        // by zero or give a negative price. A cost of zero or less shows nothing.
        if (c2 > 0 && mg < 100) Result(stringResource(R.string.rk_res_price, fmt((c2 / (1 - mg / 100.0)).toString())))
    }
}
