package com.fenvoro.app.ui.order

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

/** Clear button of the search field, shown only while the query is not empty. */
@Composable
internal fun OrderQueryClear(query: MutableState<String>) {
    if (query.value.isNotEmpty()) {
        // Clearing to "" fails the check above, so the button hides itself on the next
        // recomposition.
        IconButton(onClick = { query.value = "" }) {
            Icon(Icons.Default.Close, contentDescription = stringResource(R.string.clear_search))
        }
    }
}
