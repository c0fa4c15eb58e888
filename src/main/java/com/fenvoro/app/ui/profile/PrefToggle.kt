/*
 * Renders a switch bound to one key of a shared observable preference map. Flipping it writes the
 * new value into the map at once. A coroutine on the given scope then saves a snapshot of every
 * entry through the repository. If the save fails, the key is flipped back and the error message
 * appears in the snackbar.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.asApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrefToggle(
  private val values: SnapshotStateMap<String, Boolean>,
  private val key: String,
  private val scope: CoroutineScope,
  private val repo: Repository,
  private val snackbar: SnackbarHostState,
  private val locked: Boolean,
) {
  @Composable
  operator fun invoke() {
    // A key with no entry reads as on, so a missing preference shows as checked.
    val checked = values[key] ?: true
    // The handler is rebuilt only when key, scope, repo or snackbar change.
    val onCheckedChange = remember(key, scope, repo, snackbar) {
      { checked: Boolean -> setPrefAndSave(values, key, scope, repo, snackbar, checked) }
    }
    Switch(
      checked = checked,
      onCheckedChange = onCheckedChange,
      enabled = !locked,
    )
  }

  companion object {
    private fun setPrefAndSave(
      values: SnapshotStateMap<String, Boolean>,
      key: String,
      scope: CoroutineScope,
      repo: Repository,
      snackbar: SnackbarHostState,
      checked: Boolean,
    ) {
      values[key] = checked
      scope.launch {
        runCatching {
          // toMap copies all entries at launch time, so the save sends every preference, not only
          // this key.
          repo.savePrefs(values.toMap())
        }.onFailure {
          // Saving failed: restore the previous value and report the error.
          values[key] = !checked
          // showSnackbar suspends until the snackbar is dismissed, keeping this coroutine alive
          // until then.
          snackbar.showSnackbar(it.asApi().message)
        }
      }
    }
  }
}
