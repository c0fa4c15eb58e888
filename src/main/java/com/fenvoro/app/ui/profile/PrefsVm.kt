/*
 * Holds preference labels as a JSONObject fetched from the repository through fetch(), starting
 * the inherited load() once at construction.
 */
package com.fenvoro.app.ui.profile

import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm
import java.io.UnsupportedEncodingException
import org.json.JSONObject

// Loads the preference-label dictionaries
class PrefsVm(repo: Repository) : LoadVm<JSONObject>(repo) {
    init { load() }
    @Throws(UnsupportedEncodingException::class)
    override suspend fun fetch() = repo.prefLabels()
}
