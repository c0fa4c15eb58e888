/*
 * Key function returning null for any item it is given.
 */
package com.fenvoro.app.ui.blog

private val ItemsDefaultKey: (Any?) -> Any? = { null }
