/*
 * Renders one list row for a given index. It takes that JSON item, wraps it in an AppCard, and
 * hands the item, the shared detail object, the repository and the buying state on to
 * ManagementAccountCardBody.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import org.json.JSONObject

class ManagementItemContent(private val items: List<JSONObject>, private val detail: JSONObject, private val repo: Repository, private val buying: MutableState<JSONObject?>) : @Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(lazyItem: LazyItemScope, index: Int) {
		val o = items[index]
		// If is_featured is missing, the item reads as not featured, so it gets no border.
		val feat = o.optBoolean("is_featured")
		// Featured items get a 2 dp outline in the primary colour with 20 dp rounded corners,
		// while other items keep the plain card modifier.
		AppCard(modifier = if (feat) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(20.dp)) else Modifier) {
			ManagementAccountCardBody(o, detail, feat, repo, buying).invoke(this)
		}
	}
}
