/*
 * Draws one Material tab per entry. Each pair holds a selection value and a string resource for
 * the label, and clicking a tab stores its value in the shared state.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class TabsContent(
    private val tabs: List<Pair<String, Int>>,
    private val tab: MutableState<String>,
) {
    @Composable
    operator fun invoke() { tabs.forEach { (value, labelRes) ->
                        Tab(
                            selected = tab.value == value,
                            onClick = { tab.value = value },
                            text = { Text(stringResource(labelRes)) },
                        )
                    } }
}
