/*
 * Lists a product's files as rows, each with a name and at most one action. A downloadable file
 * gets a button that stores its id in busyId and launches downloadFileCoroutine in the given
 * scope, and all download buttons stay disabled while busyId is set. Any other file that has a URL
 * gets a button that opens it through the UriHandler, and a file with neither gets no button.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun FilesDialogRows(
    files: List<ProductFile>,
    scope: CoroutineScope,
    repo: Repository,
    snackbar: SnackbarHostState,
    uri: UriHandler,
    busyId: MutableState<Long?>,
) {
    // The context is read here because a CompositionLocal can only be read in composition, not
    // inside onClick or the coroutine that receives it.
    val ctx = LocalContext.current

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only an empty list shows this text, and the forEach below then draws nothing.
        if (files.isEmpty()) {
            Text(
                text = stringResource(R.string.market_no_files),
                color = LL.extra.muted,
            )
        }

        files.forEach { f ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Outlined.Description,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = LL.extra.faint,
                )

                // A weight of 1 gives the name whatever space the icon and button leave, so a long
                // name wraps to two lines and then ends in an ellipsis instead of pushing the
                // button out of the row.
                Text(
                    text = " ${f.name}",
                    modifier = Modifier.weight(weight = 1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                if (f.downloadable) {
                    // Setting busyId before the launch disables every download button on the next
                    // recomposition, and the finally block in downloadFileCoroutine enables them
                    // again.
                    TextButton(
                        enabled = busyId.value == null,
                        onClick = {
                            busyId.value = f.id
                            scope.launch {
                                downloadFileCoroutine(repo, f, ctx, snackbar, busyId)
                            }
                        },
                    ) {
                        DownloadButtonContent(f, busyId)
                    }
                } else {
                    // Opening a link does not use busyId, and runCatching catches and drops any
                    // exception from openUri, so a failed open does nothing visible.
                    f.url?.let { location ->
                        TextButton(
                            onClick = {
                                runCatching { uri.openUri(location) }
                            },
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.OpenInNew,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                            )

                            Text(" ${stringResource(R.string.open)}")
                        }
                    }
                }
            }
        }
    }
}
