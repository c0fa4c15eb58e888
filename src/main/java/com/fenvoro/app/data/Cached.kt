package com.fenvoro.app.data

// A value paired with a flag telling whether it was obtained while offline.
data class Cached<T>(val data: T, val offline: Boolean)
