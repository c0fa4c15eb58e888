/*
 * Renders one account as a card: a header row with the network logo, the @username, the package
 * and network name, and a status pill; then a row with renew and edit buttons; then, if the
 * account has a link, a button that opens it. The card changes nothing itself. It sets the
 * caller's two MutableState flags: renew after repo.renew succeeds in the passed scope, and
 * editing when the edit button is tapped. The caller then reacts to those flags.
 */
package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.tools.StatusPill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable internal fun AccountCardContent(
    a: JSONObject,
    icons: JSONObject,
    status: String?,
    net: String?,
    scope: CoroutineScope,
    repo: Repository,
    renew: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    uri: UriHandler,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The logo URL is looked up in the network_icons object under the network key. It stays
        // null when net is null or icons has no network_icons object.
        val iconUrl = net?.let { icons.optJSONObject("network_icons")?.s(it) }
        // the "x" network is shown with the "twitter" logo
        val iconName = if (net == "x") "twitter" else net
        ServiceLogo(iconUrl, iconName, a.optString("account_username"), 46.dp)
        Column(Modifier.weight(1f)) {
            // optString yields an empty string for a missing username, so the line then reads just
            // "@".
            val user = "@${a.optString("account_username")}"
            Text(
                user,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleLarge,
            )
            val pkg = a.s("package")
            val networkName = a.s("network_name")
            Text(
                listOfNotNull(pkg, networkName).joinToString("  ·  "),
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The caller must pass a non-null status; the !! throws otherwise.
        StatusPill(status!!)
    }
    val snackbar = LocalSnackbar.current
    Row(Modifier.padding(top = 14.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The flag is set once the renewal went through, so the screen reloads the account; a
        // refusal (too low a balance) is shown in the snackbar.
        PrimaryButton(stringResource(R.string.mg_renew), { scope.launch {
            // The id is read with optLong, which gives 0 when the field is missing. Any Throwable,
            // not only API errors, ends up as a snackbar message.
            try { repo.renew(a.optLong("id")); renew.value = true } catch (e: Throwable) { snackbar.showSnackbar(e.asApi().message) }
        } }, Modifier.weight(1f))
        SecondaryButton(stringResource(R.string.mg_edit_details), { editing.value = true }, Modifier.weight(1f))
    }
    // Without an account_link the composable returns here, so the open-account button is simply
    // not drawn.
    val link = a.s("account_link") ?: return
    // runCatching keeps a link that the device cannot open from crashing the screen; the tap just
    // does nothing.
    TextButton({ runCatching { uri.openUri(link) } }, Modifier.padding(top = 2.dp)) {
        Text(stringResource(R.string.mg_open_account))
    }
}
