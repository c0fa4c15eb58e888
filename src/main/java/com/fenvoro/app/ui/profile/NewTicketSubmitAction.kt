/*
 * Submits a new support ticket built from form state, then leaves the form and opens the created
 * ticket. Any failure is stored in err, and busy is cleared in every case.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun submitNewTicket(
    repo: Repository,
    nav: NavController,
    subject: MutableState<String>,
    category: MutableState<String>,
    order: MutableState<String>,
    body: MutableState<String>,
    err: MutableState<Throwable?>,
    busy: MutableState<Boolean>,
) {
    try {
        runCatching {
            val id = repo.createTicket(
                subject.value.trim(),
                category.value,
                order.value.takeIf { category.value == "order" && it.isNotBlank() },
                body.value.trim(),
            ).optJSONObject("ticket")?.optLong("id")
            // The form is popped before navigating, so going back from the new ticket skips the
            // form. A missing or non-positive id only pops.
            nav.popBackStack()
            id?.takeIf { it > 0 }?.let { nav.navigate("tickets/$it") }
        }.onFailure { e ->
            err.value = e.asApi()
        }
    } finally {
        busy.value = false
    }
}
