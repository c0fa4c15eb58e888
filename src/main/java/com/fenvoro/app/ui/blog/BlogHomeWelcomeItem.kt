/*
 * Lazy list item content that renders the Welcome block from the settings captured when the item
 * is built.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenvoro.app.data.BlogSettings

internal class BlogHomeWelcomeItem(
    private val settings: BlogSettings,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Welcome(settings)
    }
}
