/*
 * Immutable value holding one favorite service's id, name, optional details and count.
 */
package com.fenvoro.app.ui.home

data class Favorite(
    val serviceId: Long,
    val name: String,
    val category: String?,
    val platform: String?,
    val logoUrl: String?,
    val times: Int,
)
