/*
 * Draws one lazy-list item that stacks the blog title, a version line and the contact email from a
 * BlogSettings in a full-width column. The item scope, composer and flag arguments are not read.
 * Every value comes from the settings captured when the instance is built, so showing changed
 * settings needs a new instance.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.BlogSettings
import com.fenvoro.app.ui.theme.LL

private class MoreScreenItemLambda(
    private val settings: BlogSettings
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        Column(
            modifier              = Modifier.fillMaxWidth(),
            verticalArrangement   = Arrangement.spacedBy(4.dp),
            horizontalAlignment   = Alignment.Start,
        ) {
            // With the column's 4dp spacing also placed after this 8dp spacer, the title sits 12dp
            // below the column's top.
            Spacer(Modifier.height(8.dp))
            Text(settings.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            // The literal is substituted into the blog_version string resource, so the shown
            // version changes only when this literal does.
            Text(
                stringResource(R.string.blog_version, "2.3.0"),
                style = MaterialTheme.typography.bodySmall,
                color = LL.extra.faint,
            )
            Text(
                settings.contactEmail,
                style = MaterialTheme.typography.bodySmall,
                color = LL.extra.faint,
            )
        }
    }
}
