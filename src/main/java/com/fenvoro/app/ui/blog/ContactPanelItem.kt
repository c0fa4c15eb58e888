/*
 * Wraps ContactPanel as a composable taking the same page and settings.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.BlogPage
import com.fenvoro.app.data.BlogSettings

@Composable
private fun ContactPanelItem(page: BlogPage, settings: BlogSettings) {
    ContactPanel(page, settings)
}
