/*
 * Shows the confirmation after a message is sent: a title row, the text held in sent and a button
 * to send another. The shared MutableState both supplies that text and is cleared by the button.
 * The caller must compose this only while sent holds a value, because the text reads it with !!,
 * and the caller must react when the button sets it to null.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.theme.LL

    private class SentConfirmation(
        private val sent: MutableState<String?>,
    ) {
        @Composable
        operator fun ColumnScope.invoke() {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = M2.D_2.p(),
                    contentDescription = null,
                    tint = LL.extra.success,
                )
                Text(
                    text = stringResource(R.string.blog_sent_title),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(Modifier.height(6.dp))
            // Reading value here also makes this text recompose when the state changes.
            Text(
                text = sent.value!!,
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(10.dp))
            SecondaryButton(
                text = stringResource(R.string.blog_send_another),
                onClick = remember(sent) { { sent.value = null } },
            )
        }
    }
