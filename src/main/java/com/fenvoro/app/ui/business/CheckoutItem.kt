/*
 * Immutable display record for one checkout entry, with an optional period and detail lines.
 */
package com.fenvoro.app.ui.business

data class CheckoutItem(val name: String, val price: String, val period: String?, val lines: List<String>)
