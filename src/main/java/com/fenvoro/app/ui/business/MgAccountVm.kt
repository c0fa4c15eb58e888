/*
 * Loads one management account as JSON, by id, through the repository.
 */
package com.fenvoro.app.ui.business

import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm
import java.io.UnsupportedEncodingException
import org.json.JSONObject

class MgAccountVm(repo: Repository, private val id: Long) : LoadVm<JSONObject>(repo) {
    /**
     * load() is called at construction, so no outside call is needed to start it.
     */
    init { load() }
    @Throws(UnsupportedEncodingException::class)
    override suspend fun fetch() = repo.managementAccount(id)
}
