package com.fenvoro.app.data

/** API key metadata. */
data class ApiKey(
    val id: Long, val name: String, val prefix: String, val scopes: List<String>,
    val lastUsedAt: String?, val createdAt: String?,
)
