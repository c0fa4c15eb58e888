package com.fenvoro.app.ui.orders

/**
 * Being private, this class is visible only inside this file.
 */
private data class RefillsData(
    val eligible: List<Eligible>,
    val requests: List<RefillRow>
)
