/*
 * Composable slot that shows the "own_sender" value read from the sms object, or the fu_sms_own
 * string resource when that lookup gives null.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import org.json.JSONObject

internal class FollowupSheetOwnSenderSlot(private val sms: JSONObject) {
  @Composable
  operator fun invoke() {
    val ownSender = s(sms, "own_sender")
    Text(ownSender ?: stringResource(R.string.fu_sms_own))
  }
}
