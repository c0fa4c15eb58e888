/*
 * Shows one small, faint text line formatted from a string resource.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.theme.LL

@Composable
private fun AlsoOnlineItem(u: String) {
    // u fills the resource's format argument; 20 dp top padding separates it from what sits above.
    Text(stringResource(R.string.blog_also_online, u), Modifier.padding(top = 20.dp),
        style = MaterialTheme.typography.bodySmall, color = LL.extra.faint)
}
