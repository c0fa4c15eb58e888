package com.fenvoro.app.ui.wallet

// Default lambda of the transaction list: yields null for every item.
object TransactionKeyDefault : (Any?) -> Nothing? {
    /**
     * The Nothing? return type lets this object stand in for any nullable key function.
     */
    override fun invoke(item: Any?): Nothing? = null
}
