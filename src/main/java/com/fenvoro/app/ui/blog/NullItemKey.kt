/*
 * A key function that returns null for any item it is given.
 */
package com.fenvoro.app.ui.blog

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
