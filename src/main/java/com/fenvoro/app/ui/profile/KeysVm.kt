package com.fenvoro.app.ui.profile

import com.fenvoro.app.data.ApiKey
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm
import java.io.UnsupportedEncodingException

// API Keys screen model
class KeysVm(repo: Repository) : LoadVm<List<ApiKey>>(repo) {
    /**
     * Runs after the LoadVm constructor, so keys start loading as soon as the model is created.
     */
    init { load() }
    @Throws(UnsupportedEncodingException::class)
    override suspend fun fetch() = repo.apiKeys()

    /** Revokes the key on the server, then reloads the list keeping the current one on screen. */
    suspend fun revoke(repo: Repository, key: ApiKey) {
        repo.revokeApiKey(key.id)
        load(true)
    }
}
