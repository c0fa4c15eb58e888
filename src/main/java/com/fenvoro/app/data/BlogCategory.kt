package com.fenvoro.app.data

/** A blog category and its article count. */
data class BlogCategory(val name: String, val count: Int)
