/*
 * Shows the renewal price in bold, formatted by Money.format with the repository's state. A
 * missing price reaches it as an empty string.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import org.json.JSONObject

@Composable internal fun RenewalPriceText(a: JSONObject, repo: Repository) {
    Text(
        Money.format(a.optString("renewal_price"), repo.state),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
    )
}
