/*
 * Renders the block at index in the receiver list with BlockView.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Block

@Composable
private fun List<Block>.ItemsContent(item: LazyItemScope, index: Int) { BlockView(this[index]) }
