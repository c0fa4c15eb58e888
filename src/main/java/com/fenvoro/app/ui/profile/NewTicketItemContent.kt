/*
 * Shows a full-width new-ticket button as a lazy list item; tapping it goes to the ticket-new
 * route through onNewTicketClick.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.PrimaryButton

@Composable
internal fun LazyItemScope.NewTicketItemContent(nav: NavController) {
    // The remember keyed on nav keeps the same click lambda across recompositions until the
    // controller changes.
    PrimaryButton(text = stringResource(R.string.new_ticket), onClick = remember(nav) { onNewTicketClick(nav) }, modifier = Modifier.fillMaxWidth())
}
