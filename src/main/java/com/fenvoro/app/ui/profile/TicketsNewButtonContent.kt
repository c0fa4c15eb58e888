/*
 * Standalone new-ticket button, with onNewTicketClick building the shared callback that goes to
 * the ticket-new route, which the list-item variant also uses.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.PrimaryButton

@Composable
internal fun TicketsNewButtonContent(nav: NavController) {
    PrimaryButton(text = stringResource(R.string.new_ticket), onClick = remember(nav) { onNewTicketClick(nav) })
}

internal fun onNewTicketClick(nav: NavController): () -> Unit = {
    nav.navigate("ticket-new")
}
