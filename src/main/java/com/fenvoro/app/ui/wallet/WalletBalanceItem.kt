/*
 * Draws a gradient card with the user's balance and total spent, both formatted by Money.format
 * with repo.state, and a white button that navigates to the "deposit" route. The user may be null,
 * and then Money.format receives null for both amounts. Tapping anywhere in the button row
 * triggers the navigation.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.theme.brandGradient

// Balance card at the top of the wallet list, with a button to the deposit screen.
@Composable
internal fun walletBalanceItem(repo: Repository, nav: NavController, user: User?) {
    // Clip comes before background so the gradient is cut to the extra-large shape's corners, and
    // padding comes last so it insets the text inside the painted area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.extraLarge)
            .background(brandGradient)
            .padding(20.dp),
    ) {
        Text(
            text = stringResource(R.string.wallet_balance),
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.labelLarge,
        )
        // maxLines = 1 keeps a long balance string on a single line at display size.
        Text(
            text = Money.format(user?.balance, repo.state),
            color = Color.White,
            maxLines = 1,
            style = MaterialTheme.typography.displaySmall,
        )
        // total_spent is a format string, and the formatted spent amount fills its argument.
        Text(
            text = stringResource(R.string.total_spent, Money.format(user?.spent, repo.state)),
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The order matters here: clip, then the white background, then clickable so the ripple
        // stays inside the rounded shape, then padding so the whole padded area is tappable.
        Row(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(Color.White)
                .clickable { nav.navigate("deposit") }
                .padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, and the add_funds text next to it carries the
            // label.
            Icon(
                Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.add_funds),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
