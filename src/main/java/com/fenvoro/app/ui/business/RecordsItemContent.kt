/*
 * Renders one subscription row for an index. It takes that JSON item and draws a
 * RecordsSubscriptionCard inside an AppCard, passing the repository and the shared buying state
 * through.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import org.json.JSONObject

class RecordsItemContent(private val items: List<JSONObject>, private val repo: Repository, private val buying: MutableState<JSONObject?>) : @Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(lazyItem: LazyItemScope, index: Int) {
		// The index must lie within items, or the list lookup throws.
		val p = items[index]
		AppCard {
			RecordsSubscriptionCard(p, repo, buying).invoke(this)
		}
	}
}
