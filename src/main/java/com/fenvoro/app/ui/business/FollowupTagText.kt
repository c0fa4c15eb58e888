package com.fenvoro.app.ui.business

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

// Label of a tag chip in the follow-up sheet.

@Composable
internal fun FollowupTagLabel(tag: String) {
                // The tag string is shown as given, with no resource lookup or formatting.
                Text(tag)
}
