/*
 * Renders a break-even card with three decimal fields bound to caller-owned string states. Each
 * recomposition reparses those states with the supplied parse function and shows a result line
 * only when the numbers allow it.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.Field
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate

/** Break-even tool card: fixed costs, unit price and unit cost inputs,
 *  plus the computed break-even result once the inputs allow it. */
internal class RkToolsContent(
    private val fixedDelegate: MutableState<String>,
    private val dec: KeyboardOptions,
    private val bePriceDelegate: MutableState<String>,
    private val beCostDelegate: MutableState<String>,
    private val parse: (Any?) -> Double,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Calculate, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text("  " + stringResource(R.string.rk_tool_breakeven), style = MaterialTheme.typography.titleMedium)
        }
        Field(fixedDelegate.value, { v -> fixedDelegate.value = v }, label = stringResource(R.string.rk_fixed), keyboardOptions = dec)
        Field(bePriceDelegate.value, { v -> bePriceDelegate.value = v }, label = stringResource(R.string.rk_price), keyboardOptions = dec)
        Field(beCostDelegate.value, { v -> beCostDelegate.value = v }, label = stringResource(R.string.rk_cost), keyboardOptions = dec)
        // Values are parsed again from the state text on every recomposition, so whatever parse
        // returns for blank or malformed text decides whether a result appears.
        val fixed = parse(fixedDelegate.value)
        val price = parse(bePriceDelegate.value)
        val cost = parse(beCostDelegate.value)
        // Requires positive fixed costs and a positive margin per unit, which also keeps the
        // divisor below above zero.
        if (fixed > 0 && price > cost) {
            // Rounded up to whole units: fixed 1000, price 15 and cost 10 give 1000 / 5 = 200
            // units.
            val units = kotlin.math.ceil(fixed / (price - cost)).toInt()
            // Units divided by 30 and rounded up, so 200 units give ceil(6.67) = 7.
            val days = kotlin.math.ceil(units / 30.0).toInt()
            Result(stringResource(R.string.rk_res_breakeven, units, days))
        }
    }
}
