package com.fenvoro.app.ui.orders

/**
 * The parsed refills response: the eligible items and the refill requests already made.
 */
internal data class RefillsData(
    val eligible: List<Eligible>,
    val requests: List<RefillRow>
)
