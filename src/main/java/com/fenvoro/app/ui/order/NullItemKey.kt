/*
 * A function that ignores its argument and always returns null.
 */
package com.fenvoro.app.ui.order

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
