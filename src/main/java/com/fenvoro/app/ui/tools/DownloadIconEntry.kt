/*
 * Fills a row's download button with an icon that has no content description and a text label. The
 * label reads as downloading only for the file whose id equals busyId, and as open for every other
 * file.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R

@Composable
internal fun RowScope.DownloadButtonContent(
    f: ProductFile,
    busyId: MutableState<Long?>,
) {
    Icon(
        imageVector = Icons.Outlined.Download,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )

    // Reading busyId.value during composition makes the label recompose when a download starts or
    // ends, and the leading space separates the text from the icon.
    Text(
        " ${
            stringResource(
                if (busyId.value == f.id) {
                    R.string.market_downloading
                } else {
                    R.string.market_open
                },
            )
        }",
    )
}
