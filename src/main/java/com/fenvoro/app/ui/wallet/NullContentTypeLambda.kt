package com.fenvoro.app.ui.wallet

// Default content type for the transactions list: every item gets null.
object NullContentTypeLambda : (Any?) -> Nothing? {
    /**
     * The argument is ignored, so every item yields null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
