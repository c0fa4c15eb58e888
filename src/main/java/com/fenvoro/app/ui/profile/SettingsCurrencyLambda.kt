/*
 * Shows one row per entry of cfg.currencies, each with a radio button and a code · name label,
 * inside a column that scrolls vertically. A row is selected when its code matches the code held
 * in the currency state. A null value leaves every row unselected. Tapping a button first closes
 * the picker by setting pickCur to false, then launches repo.setCurrency on scope. The dialog
 * therefore closes without waiting for the save, and the selection moves only once the currency
 * state itself changes.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Currency
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the currency picker dialog: a scrollable radio row per configured currency.
internal class SettingsCurrencyLambda(
    private val cfg: AppConfigData,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val currency: State<Currency?>,
    private val pickCur: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            cfg.currencies.forEach { c ->
                // Row filling the width, items centered vertically
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Currencies are compared only by code, so two configured entries that share a
                    // code would both show as selected.
                    val isSelected = currency.value?.code == c.code
                    // Remembered click handler, recreated when its inputs change
                    val onClick = remember(scope, repo, c) {
                        val setPickedCur: () -> Unit = {
                            pickCur.value = false
                            scope.launch { repo.setCurrency(c.code) }
                        }
                        // This lambda is the value that remember stores and returns on later
                        // recompositions until a key changes.
                        setPickedCur
                    }
                    RadioButton(isSelected, onClick)
                    // For example, code "EUR" with name "Euro" is shown as "EUR · Euro".
                    Text(c.code + " \u00b7 " + c.name)
                }
            }
        }
    }
}
