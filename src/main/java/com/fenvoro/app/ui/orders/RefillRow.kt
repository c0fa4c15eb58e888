/*
 * One refill request already made, with its status and creation time.
 */
package com.fenvoro.app.ui.orders

internal data class RefillRow(
    val id: Long,
    val groupId: Long,
    val service: String,
    val status: String,
    val createdAt: String?
)
