/*
 * Pairs a phone number with a display name that defaults to empty.
 */
package com.fenvoro.app.ui.tools

data class Recipient(val phone: String, val name: String = "")
