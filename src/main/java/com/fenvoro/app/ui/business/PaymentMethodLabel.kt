package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.PaymentMethod

/**
 * Displays the raw name property, not a localized string resource.
 */
@Composable
internal fun PaymentMethod.label() {
    Text(name)
}
