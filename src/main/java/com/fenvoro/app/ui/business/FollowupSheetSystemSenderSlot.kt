/*
 * Composable slot that shows the "system_sender" value read from the sms object, or the
 * fu_sms_system string resource when that lookup gives null.
 */
package com.fenvoro.app.ui.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R
import org.json.JSONObject

internal class FollowupSheetSystemSenderSlot(private val sms: JSONObject) {
  @Composable
  operator fun invoke() {
    val systemSender = s(sms, "system_sender")
    Text(systemSender ?: stringResource(R.string.fu_sms_system))
  }
}
