/*
 * Renders the body of one follow-up card from a JSON object: a bold title, a one-line summary,
 * overdue and SMS status labels, then a row of action buttons. Optional fields read through s are
 * left out when it yields null, so the summary joins only the pieces that are present. The buttons
 * pass the same scope, repo, JSON object and tick on to action objects that handle the clicks. The
 * card keeps no state of its own.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.theme.LL
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
internal fun FollowupCardContent(
    f: JSONObject,
    fmt: (String) -> String,
    scope: CoroutineScope,
    repo: Repository,
    tick: MutableIntState,
) {
    Text(f.optString("title"), fontWeight = FontWeight.SemiBold)
    // due_at is parsed as an ISO-8601 instant, moved into the device's time zone and formatted as
    // a localized medium date with short time. Any parse or format failure is caught by
    // runCatching, so the date is left out instead of crashing composition.
    val due = s(f, "due_at")?.let {
        runCatching { LocalDateTime.ofInstant(Instant.parse(it), ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)) }.getOrNull()
    }
    // listOfNotNull drops the missing pieces before joining, so a follow-up with only a name and
    // phone reads "name · phone", and one with none of these yields an empty line; amount goes
    // through fmt only when present.
    val parts = listOfNotNull(
        due,
        s(f, "contact_name"),
        s(f, "contact_phone"),
        s(f, "amount")?.let { fmt(it) },
    ).joinToString(" · ")
    // optBoolean treats a missing or non-boolean "overdue" as false, so such entries get the muted
    // colour and no overdue label.
    Text(parts, color = if (f.optBoolean("overdue")) LL.extra.danger else LL.extra.muted, style = MaterialTheme.typography.bodySmall)
    if (f.optBoolean("overdue")) Text(stringResource(R.string.rk_fu_overdue), color = LL.extra.danger, style = MaterialTheme.typography.labelMedium)
    s(f, "notes")?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    // The SMS label appears only when "sms" is a JSON object; any status other than "sent" or
    // "failed", including an empty one, is shown as scheduled in the primary colour.
    f.optJSONObject("sms")?.let { sms ->
        val st = sms.optString("status")
        val label = when (st) {
            "sent" -> stringResource(R.string.fu_sms_sent)
            "failed" -> stringResource(R.string.fu_sms_failed)
            else -> stringResource(R.string.fu_sms_scheduled)
        }
        val c = when (st) {
            "sent" -> LL.extra.success
            "failed" -> LL.extra.danger
            else -> MaterialTheme.colorScheme.primary
        }
        Text(label, color = c, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the exact status "open" offers Done; every other value, including a missing one,
        // offers Reopen, while Delete is shown in both cases.
        if (f.optString("status") == "open") {
            PrimaryButton(stringResource(R.string.rk_done), MarkDoneAction(scope, repo, f, tick), modifier = Modifier.weight(1f))
        } else {
            SecondaryButton(stringResource(R.string.rk_reopen), ReopenAction(scope, repo, f, tick), modifier = Modifier.weight(1f))
        }
        SecondaryButton(stringResource(R.string.biz_delete), DeleteFollowupAction(scope, repo, f, tick), modifier = Modifier.weight(1f), icon = Icons.Outlined.Delete, danger = true)
    }
}
