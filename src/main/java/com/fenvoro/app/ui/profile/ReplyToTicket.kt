/*
 * Posts a trimmed reply to ticket id, then clears the input and reloads through vm. Any failure
 * shows its message in a snackbar, and busy is reset in every case.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi

internal suspend fun replyToTicket(
    repo: Repository,
    id: Long,
    vm: TicketVm,
    snackbar: SnackbarHostState,
    reply: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    try {
        runCatching {
            repo.replyTicket(id, reply.value.trim())
            reply.value = ""
            vm.load(true)
        }.onFailure { e -> snackbar.showSnackbar(e.asApi().message) }
    } finally {
        busy.value = false
    }
}
