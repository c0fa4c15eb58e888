package com.fenvoro.app.ui.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL

class AnalysisToggle(private val showAnalysis: MutableState<Boolean>) {
    @Composable operator fun invoke(it: LazyItemScope) {
        // Padding comes before background, so the 22dp gap stays clear and only the 1dp line is
        // drawn.
        Spacer(Modifier.padding(top = 22.dp).fillMaxWidth().height(1.dp).background(LL.extra.border))
        Row(Modifier.padding(top = 14.dp, bottom = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips act as a pair: the first is selected when showAnalysis is false, the second
            // when true. Clicks set the value rather than flip it, so tapping the selected chip
            // changes nothing. Each takes half the row: the labels fill their chip's width.
            FilterChip(!showAnalysis.value, { showAnalysis.value = false }, { Text(stringResource(R.string.mg_analysis_show_short), Modifier.padding(vertical = 13.dp).fillMaxWidth(), textAlign = TextAlign.Center) }, Modifier.weight(1f))
            FilterChip(showAnalysis.value, { showAnalysis.value = true }, { Text(stringResource(R.string.mg_analysis_show), Modifier.padding(vertical = 13.dp).fillMaxWidth(), textAlign = TextAlign.Center) }, Modifier.weight(1f))
        }
    }
}
