/*
 * Bundles one page's icon with its title and body, both held as Int values.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.ui.graphics.vector.ImageVector

internal data class Page(val icon: ImageVector, val title: Int, val body: Int)
