/*
 * Key function that returns null for every item it gets.
 */
package com.fenvoro.app.ui.orders

object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
