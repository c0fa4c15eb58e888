package com.fenvoro.app.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.outlined.ManageAccounts
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.tools.StatusPill
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Account management (route "management"): the hero, the user's managed accounts (each opens
 * "management/{id}") and the packages, bought through the checkout sheet. The data comes through
 * refreshManagementRenew, which also reloads it once a package is paid for.
 */
@Composable
fun ManagementScreen(nav: NavController) {
    val repo = LocalRepo.current
    val scope = rememberCoroutineScope()
    val data = remember { mutableStateOf<JSONObject?>(null) }
    val buying = remember { mutableStateOf<JSONObject?>(null) }
    LaunchedEffect(Unit) { refreshManagementRenew(repo, data) }
    val d = data.value
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { Hero(stringResource(R.string.mg_hero_title), stringResource(R.string.mg_hero_body), Icons.Outlined.ManageAccounts) }
        if (d == null) {
            item { SkeletonList(3) }
            return@LazyColumn
        }
        val accounts = objs(d.optJSONArray("accounts"))
        if (accounts.isNotEmpty()) {
            item { Text(stringResource(R.string.mg_my_accounts), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium) }
            items(accounts.size) { i -> ManagedAccountCard(accounts[i], d, nav) }
        }
        item { Text(stringResource(R.string.mg_packages), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium) }
        val packages = objs(d.optJSONArray("packages"))
        if (packages.isEmpty()) {
            item { EmptyState(Icons.Outlined.Inventory2, stringResource(R.string.mg_no_packages)) }
        } else {
            val card = ManagementItemContent(packages, d, repo, buying)
            items(packages.size) { i -> card(this, i) }
        }
    }
    buying.value?.let { p ->
        val id = p.optLong("id")
        CheckoutSheet(
            item = CheckoutItem(
                p.optString("name"),
                p.optString("price"),
                stringResource(R.string.mg_period_days, p.optInt("period_days", 30)),
                p.optJSONArray("features").strs(),
            ),
            wallet = { requestId -> repo.subscribeManagement(id, requestId) },
            direct = { method, phone, proof -> repo.payManagement(id, method, phone, proof) },
            paid = stringResource(R.string.mg_paid),
            onDone = { scope.launch { refreshManagementRenew(repo, data) } },
            onDismiss = { buying.value = null },
        )
    }
}

/** One of the user's managed accounts in the list: logo, @username, package and status, and "View profile". */
@Composable
private fun ManagedAccountCard(a: JSONObject, d: JSONObject, nav: NavController) {
    AppCard {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val net = a.s("network")
            ServiceLogo(net?.let { d.optJSONObject("network_icons")?.s(it) }, if (net == "x") "twitter" else net, a.s("account_username"), 40.dp)
            Column(Modifier.weight(1f)) {
                Text("@${a.optString("account_username")}", fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    listOfNotNull(a.s("package"), a.s("network_name")).joinToString("  ·  "),
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            StatusPill(a.optString("status"))
        }
        TextButton(ManagementAccountNavAction(nav, a)) {
            Text(stringResource(R.string.mg_view_profile))
            Spacer(Modifier.width(4.dp))
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(15.dp))
        }
    }
}

/**
 * The body of a package card: name, description, price per period, what it includes and the
 * subscribe button, which opens the checkout through [buying]. A featured package gets the
 * filled button.
 */
class ManagementAccountCardBody(
    private val o: JSONObject,
    private val detail: JSONObject,
    private val feat: Boolean,
    private val repo: Repository,
    private val buying: MutableState<JSONObject?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(o.optString("name"), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        o.s("description")?.let { Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall) }
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.Bottom) {
            Text(
                Money.format(o.optString("price"), repo.state),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                " / " + stringResource(R.string.mg_period_days, o.optInt("period_days", 30)),
                color = LL.extra.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        o.optJSONArray("features").strs().forEach { CheckLine(it) }
        Spacer(Modifier.padding(top = 6.dp))
        val label = stringResource(R.string.mg_subscribe)
        if (feat) PrimaryButton(label, { buying.value = o }, Modifier.fillMaxWidth())
        else SecondaryButton(label, { buying.value = o }, Modifier.fillMaxWidth())
    }
}
