/*
 * Describes one file with a download flag, where size and url may be absent.
 */
package com.fenvoro.app.ui.tools

data class ProductFile(
    val id: Long, val name: String, val size: Long?, val downloadable: Boolean, val url: String?
)
