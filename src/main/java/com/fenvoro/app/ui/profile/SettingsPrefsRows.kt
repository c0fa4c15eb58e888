/*
 * Draws a language row and, conditionally, a display-currency row inside the caller's column. Each
 * tap only raises its picker flag, pickLang or pickCur, so whatever observes those flags does the
 * selecting; currency is read-only here.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Currency
import com.fenvoro.app.ui.components.Divider

/** Language row, plus the display currency row when more than one currency is configured. */
internal class SettingsPrefsRows(
    private val cfg: AppConfigData,
    private val lang: MutableState<String>,
    private val pickLang: MutableState<Boolean>,
    private val currency: State<Currency?>,
    private val pickCur: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope): Unit = with(scope) {
        val language = Icons.Outlined.Language
        // The subtitle looks up the current language code in LANGS, a list of
        // code-to-string-resource pairs; a code with no match falls back to lang_system.
        Row_(language, stringResource(AppResources.string.language),
            stringResource(LANGS.firstOrNull { it.first == lang.value }?.second ?: AppResources.string.lang_system),
        ) { pickLang.value = true }
        if (cfg.currencies.size > 1) {
            Divider()
            val cur = Icons.Outlined.Payments
            // The subtitle reads like "EUR · Euro"; while currency is null, null is passed as the
            // subtitle.
            Row_(cur, stringResource(AppResources.string.display_currency),
                currency.value?.let { "${it.code} · ${it.name}" }) { pickCur.value = true }
        }
    }
}
