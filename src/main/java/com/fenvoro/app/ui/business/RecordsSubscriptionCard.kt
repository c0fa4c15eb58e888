/*
 * Lays out a subscription plan inside a column: the name, the formatted price with its period
 * text, one check line per feature and a full-width subscribe button. Clicking the button sets the
 * shared buying state to this payload through RecordsSubscribeAction, so the same state object
 * links every card to whatever reads it.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.theme.LL
import org.json.JSONObject

internal class RecordsSubscriptionCard(private val payload: JSONObject, private val repo: Repository, private val buying: MutableState<JSONObject?>) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(column: ColumnScope) {
		// optString gives an empty string when the field is missing, so an absent name shows as
		// blank text instead of failing.
		Text(payload.optString("name"), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
		Row(verticalAlignment = Alignment.Bottom) {
			// The raw price string is formatted together with the repository state.
			Text(Money.format(payload.optString("price"), repo.state), fontSize = 28.sp, fontWeight = FontWeight.Bold)
			// Two leading spaces separate the period text from the price. The 4 dp bottom padding
			// lifts this smaller text a little inside the bottom-aligned row.
			Text("  " + payload.optString("period_text"), modifier = Modifier.padding(bottom = 4.dp), color = LL.extra.muted)
		}
		for (ft in payload.optJSONArray("features").strs())
			CheckLine(ft)
		// The button label comes from the rk_subscribe string resource.
		PrimaryButton(androidx.compose.ui.res.stringResource(R.string.rk_subscribe), RecordsSubscribeAction(
			payload, buying), modifier = Modifier.fillMaxWidth())
	}
}
