/*
 * Shows a contact email address beside an icon, with a button below it that opens a mail app
 * addressed to it. The ColumnScope receiver means it is called inside a Column, which stacks the
 * row, the spacer and the button.
 */
package com.fenvoro.app.ui.blog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.ui.components.TonalButton

    private class EmailContactButton(
        private val context: Context,
        private val email: String,
    ) {
        @Composable
        operator fun ColumnScope.invoke() {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(a2.a_2.s(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                // weight(1f) gives the address whatever row width is left after the icon and the
                // spacing.
                Text(
                    text = email,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            Spacer(Modifier.height(10.dp))
            TonalButton(
                text = stringResource(R.string.blog_email_us),
                onClick = remember(context, email) {
                    {
                        // runCatching swallows failures such as ActivityNotFoundException when no
                        // app handles mailto, so the tap then does nothing.
                        runCatching {
                            // Uri.encode escapes characters in the address, such as spaces, so the
                            // mailto URI stays well formed.
                            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(email))))
                        }
                    }
                },
                icon = a2.a_2.s(),
            )
        }
    }
