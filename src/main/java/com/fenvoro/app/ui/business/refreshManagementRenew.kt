/*
 * Fetches management data into renew; any failed fetch is swallowed and leaves the previous value
 * in place.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import org.json.JSONObject

suspend fun refreshManagementRenew(repo: Repository, renew: MutableState<JSONObject?>) {
  runCatching { repo.management() }.onSuccess { renew.value = it }
}
