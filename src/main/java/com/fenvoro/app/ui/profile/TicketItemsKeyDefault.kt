/*
 * Key function that returns null for every item, whatever its value.
 */
package com.fenvoro.app.ui.profile

object TicketItemsKeyDefault : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
