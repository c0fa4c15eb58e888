/*
 * Works out profit and margin percentage from a cost and a selling price. Two decimal-keyboard
 * fields write into text state that the caller owns. Both values are parsed with n on each
 * recomposition, and the result line appears only once the price is above zero.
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
import java.util.Locale

// AppCard body: profit and margin percentage from cost and selling price.
class RkToolsPriceCard(
    private val costDelegate: MutableState<String>,
    private val decimalKeyboard: KeyboardOptions,
    private val priceDelegate: MutableState<String>,
    private val n: (String) -> Double,
    private val fmt: (String) -> String
) : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(scope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Calculate, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text("  " + stringResource(R.string.rk_tool_margin), style = MaterialTheme.typography.titleMedium)
        }
        Field(costDelegate.value, { costDelegate.value = it }, stringResource(R.string.rk_cost), keyboardOptions = decimalKeyboard)
        Field(priceDelegate.value, { priceDelegate.value = it }, stringResource(R.string.rk_price), keyboardOptions = decimalKeyboard)
        // Only the price is checked, so a zero cost still gives a result in which the whole price
        // counts as profit.
        val cost = n(costDelegate.value); val price = n(priceDelegate.value)
        // The margin is profit over price, not over cost: a cost of 60 and a price of 80 give a
        // profit of 20 and 20 / 80 * 100 = 25.0. The positive-price check avoids dividing by zero,
        // and Locale.US keeps a dot as the decimal separator whatever the device language.
        if (price > 0) Result(stringResource(R.string.rk_res_profit, fmt((price - cost).toString()), String.format(Locale.US, "%.1f", (price - cost) / price * 100)))
    }
}
