package com.fenvoro.app.ui.order

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

/** Places the order and stores the result; on failure stores the error and, when funds
 *  are insufficient, reloads the user. The placing flag is always cleared. */
internal suspend fun placeOrder(cart: CartVm, placed: MutableState<Long?>, placeError: MutableState<ApiException?>, repository: Repository, placing: MutableState<Boolean>) {
    // The outer finally also runs when asApi or the user reload throws, so placing is cleared on
    // every path.
    try {
        try {
            // placed is written only when place() returns.
            placed.value = cart.place()
        } catch (e: Throwable) {
            placeError.value = e.asApi()
            // Reload the user after an insufficient-funds error; its own failure is ignored.
            if (placeError.value?.code == "insufficient_funds") runCatching { repository.me() }
        }
    } finally {
        placing.value = false
    }
}
