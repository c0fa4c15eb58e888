/*
 * Shows an ApiException's message as one padded text item in a lazy list, coloured with the
 * theme's danger colour from LL.extra. The exception is captured when the item is built and read
 * on every composition.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.ui.theme.LL

/** Error-state item body for `ExploreScreen`'s lazy list, showing the [ApiException] message. */
private class ExploreScreenErrorItem(
    private val e: ApiException,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The LazyItemScope receiver is not used, so the text takes no item sizing from it.
        Text(
            text = e.message,
            color = LL.extra.danger,
            modifier = Modifier.padding(8.dp),
        )
    }
}
