/*
 * Shows the empty-state placeholder for an entries list. It uses a downward arrow only when kind
 * is exactly "in" and an upward arrow for any other value, with fixed title and body strings from
 * resources.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.runtime.Composable
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.EmptyState

internal class RkEntriesEmpty(private val kind: String) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(item: LazyItemScope) {
		EmptyState(icon = if (kind == "in") Icons.Filled.ArrowDownward else Icons.Filled.ArrowUpward,
			title = androidx.compose.ui.res.stringResource(R.string.rk_empty),
			body = androidx.compose.ui.res.stringResource(R.string.rk_empty_body))
	}
}
