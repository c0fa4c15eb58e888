/*
 * Shows a column of radio rows, one for each code and label resource in LANGS, and marks the row
 * whose code equals lang. A click runs three steps in order. It sets lang and closes the picker,
 * launches a coroutine on scope that saves the choice, then calls AppLocale.INSTANCE.apply with
 * the same code. Because launch does not wait, apply can run before the save has finished.
 */
package com.fenvoro.app.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.AppLocale
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the language picker dialog: one radio row per entry of LANGS.
internal class SettingsLanguageLambda(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val ctx: Context,
    private val lang: MutableState<String>,
    private val pickLang: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Each LANGS entry is destructured into a language code and a string resource id for
            // its label.
            LANGS.forEach { (code, labelRes) ->
                // Row filling the width, items centered vertically
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    val isSelected = lang.value == code
                    // Remembered click handler, recreated when its inputs change
                    val onClick = remember(code, scope, repo, ctx) {
                        val setLanguage: () -> Unit = {
                            lang.value = code
                            pickLang.value = false
                            scope.launch {
                                // A non-empty code is stored through repo.setLanguage. An empty
                                // code skips that call and sets repo.session.language to null
                                // directly.
                                if (code.length > 0) {
                                    repo.setLanguage(code)
                                } else {
                                    repo.session.language = null
                                }
                            }
                            // API 33+ hands the locale to the platform; older versions recreate
                            // the activity.
                            AppLocale.INSTANCE.apply(ctx, code)
                        }
                        // The lambda itself is what remember keeps, so the same handler object is
                        // reused until code, scope, repo or ctx changes.
                        setLanguage
                    }
                    RadioButton(isSelected, onClick)
                    // The label is looked up again on each composition, so it follows whichever
                    // locale the resources currently use.
                    Text(stringResource(labelRes))
                }
            }
        }
    }
}
