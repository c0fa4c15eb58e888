/*
 * Renders one marketplace product card whose controls only write to state owned by the caller.
 * Tapping the card, or the buy/get button, stores the product in openState. For an owned product,
 * the files button launches a coroutine that fills filesState or reports the error through the
 * snackbar.
 */
package com.fenvoro.app.ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.ShoppingCart

/** One card per marketplace product: cover, body, price and buy/get action. */
@Composable
fun ProductCardContent(
    product: Product,
    repository: Repository,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    filesState: MutableState<Pair<Product, List<*>>?>,
    openState: MutableState<Product?>,
) {
    // Tapping anywhere on the card has the same effect as the buy/get button, because both use the
    // same kind of action object.
    AppCard(onClick = ToggleOpenAction(product, openState)) {
        ProductImage(product, Modifier.fillMaxWidth())
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The category and description rows are left out entirely when they are null, so the
            // card gets shorter instead of showing blank lines.
            product.category?.let {
                Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            }
            Text(product.title, style = MaterialTheme.typography.titleMedium)
            product.description?.let {
                Text(
                    it,
                    color = LL.extra.muted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A free product shows the localized free label whatever its price value is; any
                // other product has its price formatted with the repository's state. weight(1f)
                // gives the price the leftover width, which pushes the button to the end of the
                // row.
                Text(
                    if (product.free) stringResource(R.string.free)
                    else Money.format(product.price, repository.state),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Owned products get a files button instead of buy/get. The load runs in the
                // passed scope because onClick is not a suspend context.
                if (product.owned) {
                    TextButton(onClick = {
                        scope.launch {
                            loadMarketplaceFiles(product, repository, filesState, snackbar)
                        }
                    }) {
                        // Icons have null content descriptions because the text beside them labels
                        // the button; the leading space in that text is the gap after the icon.
                        Icon(Icons.Outlined.Description, null, Modifier.size(18.dp))
                        Text(" " + stringResource(R.string.market_files))
                    }
                } else {
                    TextButton(onClick = ToggleOpenAction(product, openState)) {
                        Icon(Icons.Outlined.ShoppingCart, null, Modifier.size(18.dp))
                        // The label follows the same free check as the price text: a free product
                        // reads as get, any other as buy.
                        Text(" " + stringResource(
                            if (product.free) R.string.market_get else R.string.market_buy,
                        ))
                    }
                }
            }
        }
    }
}
