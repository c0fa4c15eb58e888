package com.fenvoro.app.ui.profile

// Default content type for list items: always null
class DefaultKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = DefaultKeyLambda()
    }
}
