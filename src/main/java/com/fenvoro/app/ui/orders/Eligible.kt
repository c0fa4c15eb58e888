/*
 * One eligible entry of the refills data: item counts, dates, days left and whether a refill can
 * be requested.
 */
package com.fenvoro.app.ui.orders

internal data class Eligible(
    val itemId: Long,
    val groupId: Long,
    val service: String,
    val link: String?,
    val method: String,
    val state: String?,
    val quantity: Long,
    val start: Long?,
    val expected: Long?,
    val current: Long?,
    val missing: Long?,
    val checkedAt: String?,
    val until: String?,
    val daysLeft: Int,
    val canRefill: Boolean,
    val note: String?
)
