/*
 * Draws the profile header card from an observable user state. It shows a round gradient avatar
 * with an initial, then the display name, a handle-and-email line and, for a positive discount, a
 * discount line. Every field tolerates a null user, so the card renders placeholders before data
 * arrives.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip

class UserHeaderItem(
  private val userState: State<User?>,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    AppCard {
      // Reading the State during composition makes the card recompose whenever the user changes.
      val user = userState.value
      Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Box(
          modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .background(brandGradient),
          contentAlignment = Alignment.Center,
        ) {
          // The initial is the first character, uppercased, so "ana" gives "A". A null user or
          // firstName gives "?", and an empty firstName gives an empty text.
          Text(
            (user?.firstName ?: "?").take(1).uppercase(),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
          )
        }
        Column(
          modifier = Modifier
            .weight(1f),
        ) {
          // A null or blank name falls back to username, so name " " with username "ana" shows
          // "ana". With no user the line is empty.
          Text(
            user?.name?.ifBlank { null } ?: user?.username.orEmpty(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
          )
          // Null username and email become empty strings, so with no user this line reads "@ · ".
          Text(
            "@${user?.username.orEmpty()} \u00b7 ${user?.email.orEmpty()}",
            color = LL.extra.muted,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
          )

          // A null user counts as 0.0 and hides the line, which guarantees the non-null assertion
          // below. A discount of 15.0 is shown as "15.0".
          if ((user?.discountPercent ?: 0.0) > 0.0) {
            Text(
              stringResource(R.string.your_discount, user!!.discountPercent.toString()),
              color = LL.extra.success,
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
      }
    }
  }
}
