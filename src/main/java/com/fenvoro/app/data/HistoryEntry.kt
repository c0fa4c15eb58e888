/*
 * Pairs a nullable from with a non-null to, plus a nullable note and at.
 */
package com.fenvoro.app.data

data class HistoryEntry(val from: String?, val to: String, val note: String?, val at: String?)
