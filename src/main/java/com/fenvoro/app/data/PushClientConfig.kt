/*
 * Holds four string settings for a push client, with no parsing.
 */
package com.fenvoro.app.data

data class PushClientConfig(
    val projectId: String,
    val appId: String,
    val apiKey: String,
    val senderId: String
)
