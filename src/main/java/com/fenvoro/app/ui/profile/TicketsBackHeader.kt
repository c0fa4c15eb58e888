/*
 * Adds a plus icon button to a row that opens the new-ticket screen through the "ticket-new"
 * route. The icon's content description comes from the new_ticket string.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import androidx.navigation.NavController

@Composable
internal fun RowScope.TicketsBackHeader(nav: NavController) {
	IconButton(
		onClick = { nav.navigate("ticket-new") },
		content = { Icon(Icons.Default.Add, contentDescription = stringResource(R.string.new_ticket)) }
	)
}
