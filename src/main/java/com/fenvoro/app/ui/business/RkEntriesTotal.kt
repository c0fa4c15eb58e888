/*
 * Shows a list total as a title line: the raw total goes through fmt and is inserted into the
 * rk_total string. It is coloured success only when kind is exactly "in" and danger for any other
 * kind.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL

internal class RkEntriesTotal(private val fmt: (String) -> String, private val total: String, private val kind: String) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(item: LazyItemScope) {
		Text(text = androidx.compose.ui.res.stringResource(R.string.rk_total, fmt(total)), color = if (kind == "in") LL.extra.success else LL.extra.danger, style = MaterialTheme.typography.titleMedium)
	}
}
