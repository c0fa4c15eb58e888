/*
 * Holds one page of results; hasMore is true while page is below pages.
 */
package com.fenvoro.app.data

data class Paged<T>(
    val data: List<T>,
    val page: Int,
    val pages: Int,
    val total: Int
) {
    val hasMore: Boolean get() = page < pages
}
