/*
 * Shows an account's metadata as a bordered, rounded 2×2 grid. The top row holds the period and
 * the status or days left. The bottom row holds reports with the unread count and the renewal
 * price. A full-width rule separates the two rows, and vertical lines split the cells. Each cell
 * takes half of its row's width.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.statusLabel
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

class ManagementAccountMetaItem(private val a: JSONObject, private val status: String, private val reports: List<JSONObject>, private val unread: Int, private val repo: Repository) {
    @Composable operator fun invoke(it: LazyItemScope) {
        // A missing or non-numeric "period_days" falls back to 30. The value is raised to at least
        // 1, so 0 or -5 becomes 1 before it reaches DaysLeftProgress.
        val period = a.optInt("period_days", 30).coerceAtLeast(1)
        // Clip and border use the same 12dp shape, so the border's corners match the clipped
        // content.
        Column(Modifier.padding(top = 10.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp)).border(1.dp, LL.extra.border, RoundedCornerShape(12.dp)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Row 1: Period | Status
            Row(Modifier.height(IntrinsicSize.Min)) {
                // The row above sets its height to its children's minimum intrinsic height, so
                // both cells and the line between them share one height.
                MetaCell(stringResource(R.string.mg_period), Modifier.weight(1f)) { AccountPeriodText(a) }
                VLine()
                // Only status "active" shows the days-left count. If "days_left" is absent, optInt
                // gives 0. Any other status shows its label text instead.
                val dayLabel = if (status == "active") stringResource(R.string.mg_days_left, a.optInt("days_left")) else statusLabel(status)
                MetaCell(dayLabel, Modifier.weight(1f)) { DaysLeftProgress(status, a, period) }
            }
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(LL.extra.border))
            // Row 2: Reports | Renewal
            Row(Modifier.height(IntrinsicSize.Min)) {
                // Reports and the unread count go to ReportsHeader together, so the cell can show
                // both.
                MetaCell(stringResource(R.string.mg_reports_label), Modifier.weight(1f)) { ReportsHeader(reports, unread) }
                VLine()
                MetaCell(stringResource(R.string.mg_renewal), Modifier.weight(1f)) { RenewalPriceText(a, repo) }
            }
        }
    }
}
