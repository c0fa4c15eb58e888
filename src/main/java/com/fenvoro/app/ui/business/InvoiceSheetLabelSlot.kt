/*
 * Composable slot that renders, as Text, the string resource whose id it was constructed with.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

private class InvoiceSheetLabelSlot(private val label: Int) {
  @Composable
  operator fun invoke() {
    Text(stringResource(label))
  }
}
