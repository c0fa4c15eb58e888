/*
 * Renders one invoice row of a lazy list. It looks up the invoice at the given index, works out
 * whether it is paid, and passes that result and every constructor value unchanged to
 * RkInvoicesCardContent inside a 14 dp AppCard. The tick and deleting state holders are only
 * passed through here, not read.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import org.json.JSONObject

// Item content for the invoices list: one card per invoice.
class RkInvoicesItemContent(
    private val items: List<JSONObject>,
    private val fmt: (String) -> String,
    private val uri: UriHandler,
    private val context: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val repo: Repository,
    private val onEdit: (JSONObject) -> Unit,
    private val tickDelegate: MutableIntState,
    private val deletingDelegate: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val inv = items[index]
        // Only the exact string "paid" counts as paid, so a missing status counts as unpaid.
        val paid = inv.optString("status") == "paid"
        AppCard(padding = 14.dp) { RkInvoicesCardContent(paid, inv, fmt, uri, context, scope, repo, onEdit, tickDelegate, deletingDelegate)(this) }
    }
}
