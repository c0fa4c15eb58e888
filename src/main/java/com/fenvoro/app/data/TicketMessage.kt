package com.fenvoro.app.data

/** A message in a ticket thread. */
data class TicketMessage(
    val id: Long,
    val staff: Boolean,
    val author: String,
    val body: String,
    val createdAt: String?,
)
