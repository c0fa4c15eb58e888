/*
 * Loads milestones JSON through the repository and copies a non-empty balance string from it into
 * the current user.
 */
package com.fenvoro.app.ui.tools

import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.LoadVm
import org.json.JSONObject

class MilestonesVm(repo: Repository) :
    LoadVm<JSONObject>(repo) {

    override suspend fun fetch(): JSONObject {
        val r = repo.milestones()
        // optString returns an empty string for a missing key, which is treated as no balance.
        val bal = r.optString("balance").let { if (it.isEmpty()) null else it }
        if (bal != null) {
            val cur: User? = repo.state.user.value
            repo.state.user.value = cur?.copy(balance = bal)
        }
        return r
    }
}
