/*
 * Sends the contact form via the repository and writes results into caller states.
 */
package com.fenvoro.app.ui.blog

import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun sendContact(
    repo: Repository, name: MutableState<String>, from: MutableState<String>,
    subject: MutableState<String>, message: MutableState<String>,
    sent: MutableState<String?>, error: MutableState<ApiError?>, busy: MutableState<Boolean>,
) {
    // Cancellation rethrows; other errors go to error; busy always resets.
    try {
        sent.value = repo.blog.contact(name.value.trim(), from.value.trim(), subject.value.trim(), message.value.trim())
        // On success only subject and message clear; name and from stay filled.
        subject.value = ""; message.value = ""
    } catch (e: CancellationException) { throw e
    } catch (e: Throwable) { error.value = e.asApi() } finally { busy.value = false }
}
