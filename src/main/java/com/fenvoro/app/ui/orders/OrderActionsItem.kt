/*
 * Renders a row of order actions inside a lazy list item. The first button runs the cart repeat
 * for this order in the given coroutine scope, then opens checkout. When the tickets feature is
 * on, a second button opens a new ticket for this order. The shared repeating flag drives the
 * first button's loading value; it is set before the work and cleared after it.
 */
package com.fenvoro.app.ui.orders

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Replay
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.order.CartVm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns repeating, and it is read here as the button's loading value, so any change to
 * it recomposes the row.
 */
internal class OrderActionsItem(private val scope: CoroutineScope, private val cart: CartVm, private val order: Order, private val snackbar: SnackbarHostState, private val ctx: Context, private val nav: NavController, private val repository: Repository, private val repeating: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
            // The flag is set in the click handler before the coroutine is launched, so loading
            // shows at once rather than after the first suspension.
            PrimaryButton(
                text = stringResource(R.string.order_again),
                onClick = {
                    repeating.value = true
                    scope.launch {
                        // The finally block clears repeating on both the success and the failure
                        // path, so the loading state ends either way.
                        try {
                            // If the returned collection has entries, they are joined with commas
                            // and used as the some_unavailable format argument; for example,
                            // entries A and B give "A, B".
                            val unavailable = cart.repeat(order.id)
                            // showSnackbar suspends until the snackbar is dismissed, so the move
                            // to checkout waits for it.
                            if (unavailable.isNotEmpty()) snackbar.showSnackbar(ctx.getString(R.string.some_unavailable, unavailable.joinToString(", ")))
                            // This line is reached only when repeat did not throw; a failure shows
                            // the asApi message instead and skips navigation.
                            nav.navigate("checkout")
                        } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message) }
                        finally { repeating.value = false }
                    }
                },
                icon = Icons.Outlined.Replay,
                modifier = Modifier.weight(1f),
                loading = repeating.value,
            )
            // Without the tickets feature only the reorder button is shown, and its weight lets it
            // fill the whole row.
            if (repository.state.feature("tickets")) {
                // The order id becomes the order query parameter, so id 42 gives the route
                // ticket-new?order=42.
                SecondaryButton(stringResource(R.string.get_help), { nav.navigate("ticket-new?order=${order.id}") }, Modifier.weight(1f), icon = Icons.Outlined.SupportAgent)
            }
        }
    }
}
