/*
 * Holds one tab's route, Int label, and two icons: normal and selected.
 */
package com.fenvoro.app.ui.main

import androidx.compose.ui.graphics.vector.ImageVector

internal data class Tab(val route: String, val label: Int, val icon: ImageVector, val selected: ImageVector)
