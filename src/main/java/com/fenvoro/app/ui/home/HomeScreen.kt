/*
 * Builds the Home tab: a greeting header, then either a skeleton, an error with retry, or a
 * scrolling list chosen by the view model's load state, with a service sheet drawn over it when
 * one is selected. HomeVm is created with the repository and loads once on entry. The user,
 * announcement and maintenance values are collected from repo.state, so a change there recomposes
 * the list. Two session flags, for the notification prompt and the dismissed update build, are
 * read into remembered state and written back to repo.session. The favourites row opens the sheet
 * by writing a service into a shared state holder.
 */
package com.fenvoro.app.ui.home

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.BuildConfig
import com.fenvoro.app.R
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Maintenance
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.data.User
import com.fenvoro.app.push.Push
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SectionHeader
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.TabHeader
import com.fenvoro.app.ui.main.switchTab
import com.fenvoro.app.ui.order.CartVm
import com.fenvoro.app.ui.order.ServiceSheet
import com.fenvoro.app.ui.theme.LL
import com.fenvoro.app.ui.theme.brandGradient

// ═══════════════════════════════════════════════════════════════
//  HOME SCREEN — WALLET HERO + SHORTCUTS + FAVORITES + RECENT ORDERS
// ═══════════════════════════════════════════════════════════════
@Composable
fun HomeScreen(nav: NavController, cfg: AppConfigData, pendingSupport: Int, cart: CartVm) {
    val repo = LocalRepo.current
    // The factory casts whatever class is requested to HomeVm, so it only serves HomeVm. The
    // "home" key means later compositions get the same instance back instead of a new one.
    val vm: HomeVm = viewModel(key = "home", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeVm(repo) as T
    })
    val ctx = LocalContext.current
    // Destructured with `by`, so each new load state recomposes the `when` below.
    val ui by vm.state.collectAsState()
    val user by repo.state.user.collectAsState()
    // A non-null value here adds an announcement banner to the list.
    val closedAnnouncement by repo.state.announcement.collectAsState()
    val maintenance by repo.state.maintenance.collectAsState()
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbar.current
    // Held as a state as well, because the favourites row loads the service into it.
    val sheetState = remember { mutableStateOf<Service?>(null) }
    var sheetService by sheetState
    // Seeded from the session when first composed. After that only the local setters change it, so
    // the prompt hides at once without rereading the session.
    var notifPromptShown by remember { mutableStateOf(repo.session.notificationPromptShown) }
    var notifGranted by remember { mutableStateOf(Push.permissionGranted(ctx)) }
    // Example: session holds 40 and the recommended build is 42, so this starts false and the
    // banner can show. Once 42 is stored it starts true, and only a higher recommended build
    // brings the banner back.
    var updateDismissed by remember { mutableStateOf(repo.session.dismissedUpdateBuild >= cfg.update.recommendedBuild) }
    // Whether the permission is granted or denied, the prompt is marked shown both in the session
    // and locally, so it is never asked again. Push.sync then runs with the new permission state.
    val notifLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        notifGranted = granted
        repo.session.notificationPromptShown = true
        notifPromptShown = true
        Push.sync(ctx, repo)
    }

    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition. Retry calls load() with its default argument instead.
    LaunchedEffect(Unit) { vm.load(true) }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        // Greeting header + inbox bell.
        TabHeader(
            title = stringResource(R.string.hello_name, user?.firstName.orEmpty()),
            bellCount = pendingSupport,
            onBell = { nav.navigate("inbox") },
        )

        // Binding to `s` lets each branch use the smart-cast fields, s.error or s.data.
        when (val s = ui) {
            is Load.Loading -> SkeletonList()
            is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, onRetry = { vm.load() })
            is Load.Ok -> LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                maintenance?.let { m -> item { MaintenanceBanner(m) } }
                // All three conditions must hold. Example: VERSION_CODE 41, recommended 42, not
                // dismissed, and a non-blank URL shows the banner. With VERSION_CODE 42, or a
                // blank URL, nothing is added.
                if (BuildConfig.VERSION_CODE < cfg.update.recommendedBuild &&
                    !updateDismissed && cfg.update.downloadUrl.isNotBlank()) {
                    item {
                        UpdateBanner(cfg = cfg, repo = repo, uriHandler = uriHandler, onDismiss = { updateDismissed = true })
                    }
                }
                item { InboxRow(s, nav, user) }
                closedAnnouncement?.let { msg -> item { AnnouncementBanner(msg) } }
                // Ask once for OS notification permission.
                if (!notifPromptShown && !notifGranted &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && cfg.push != null) {
                    item {
                        // The trailing lambda only hides the prompt locally. The session flag is
                        // written by the launcher callback above.
                        NotificationPrompt(repo, notifLauncher) { notifPromptShown = true }
                    }
                }
                // Two fixed rows of four shortcuts. The first three always have visible set to
                // true; the rest follow repo.state.feature flags. A row is dropped only when none
                // of its shortcuts is visible. Example: with sms, whatsapp, marketplace and
                // milestones all off, the second row is left out; with any one on, the whole row
                // is passed to ShortcutRow.
                listOf(
                    listOf(
                        Shortcut(Icons.Outlined.Add, R.string.new_order, true) { nav.switchTab("order") },
                        Shortcut(Icons.Outlined.List, R.string.tab_orders, true) { nav.switchTab("orders") },
                        Shortcut(Icons.Outlined.AttachMoney, R.string.add_funds, true) { nav.navigate("deposit") },
                        Shortcut(Icons.Outlined.SupportAgent, R.string.support, repo.state.feature("tickets")) { nav.navigate("tickets") },
                    ),
                    listOf(
                        Shortcut(Icons.Outlined.Sms, R.string.sms_title, repo.state.feature("sms")) { nav.navigate("sms") },
                        Shortcut(Icons.Outlined.Chat, R.string.wa_title_short, repo.state.feature("whatsapp")) { nav.navigate("whatsapp") },
                        Shortcut(Icons.Outlined.Storefront, R.string.market_title, repo.state.feature("marketplace")) { nav.navigate("marketplace") },
                        Shortcut(Icons.Outlined.EmojiEvents, R.string.ms_title, repo.state.feature("milestones")) { nav.navigate("milestones") },
                    ),
                ).filter { row -> row.any { it.visible } }.forEach { row -> item { ShortcutRow(row) } }
                item { StatsRow(s) }
                // The "order again" header and the favourites row appear together, only when there
                // are favourites.
                if (s.data.favorites.isNotEmpty()) {
                    item { SectionHeader(stringResource(R.string.order_again)) }
                    // The state holder itself is passed, not its value, so the row can set a
                    // service and open the sheet drawn below.
                    item { FavoritesRow(s, scope, repo, snackbar, sheetState) }
                }
                item { QuickActions(nav) }
                // With no recent orders the empty card shows, and the items call after it adds
                // nothing. Keying by id keeps each order row's identity when the list changes.
                if (s.data.recent.isEmpty()) item { EmptyRecent(nav) }
                items(s.data.recent, key = { it.id }) { o -> OrderRow(o, repo, nav) }
            }
        }
    }

    // Drawn after the Column, so it lies over the list. Each exit clears sheetService before
    // navigating, so the sheet leaves composition.
    sheetService?.let { svc ->
        ServiceSheet(
            service = svc, cart = cart,
            onDismiss = { sheetService = null },
            onCheckout = {
                sheetService = null
                nav.navigate("checkout")
            },
            onOpenOrder = {
                sheetService = null
                nav.switchTab("order")
            },
        )
    }
}

@Composable
internal fun QuickAction(icon: ImageVector, label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Clipping comes before background and clickable, so both the fill and the touch ripple follow
    // the rounded shape. Padding applied after clickable keeps the padded area tappable.
    Column(
        modifier = modifier.clip(MaterialTheme.shapes.large).background(LL.extra.card)
            .clickable(onClick = onClick).padding(horizontal = 4.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 42dp tile that centres the icon. The icon has no content description, so the
        // label below carries the meaning.
        Column(
            Modifier.size(42.dp).clip(MaterialTheme.shapes.medium).background(MaterialTheme.colorScheme.primaryContainer),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
        }
        Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
internal fun WalletHero(balance: String, spent30d: String, onAdd: () -> Unit, onDetails: () -> Unit) {
    // The repository is read from the composition local only to pass repo.state to Money.format.
    // The balance strings are passed through as given.
    val repo = LocalRepo.current
    // The whole card opens details. The inner pill has its own clickable, so taps on it go to
    // onAdd instead.
    Column(
        Modifier.fillMaxWidth().clip(MaterialTheme.shapes.extraLarge).background(brandGradient)
            .clickable(onClick = onDetails).padding(20.dp),
    ) {
        Text(stringResource(R.string.wallet_balance), color = Color.White.copy(alpha = .8f), style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(4.dp))
        Text(Money.format(balance, repo.state), color = Color.White, maxLines = 1, style = MaterialTheme.typography.displaySmall)
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.spent_30d, Money.format(spent30d, repo.state)),
            color = Color.White.copy(alpha = .8f), style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier.clip(MaterialTheme.shapes.medium).background(Color.White.copy(alpha = .2f))
                .clickable(onClick = onAdd).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.Add, null, Modifier.size(18.dp), tint = Color.White)
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.add_funds), color = Color.White, style = MaterialTheme.typography.labelLarge)
        }
    }
}

@Composable
internal fun Stat(label: String, value: Int, color: Color, modifier: Modifier = Modifier) {
    // The value is shown as its plain integer text. The label is held to one line with an
    // ellipsis.
    AppCard(modifier, padding = 12.dp) { Text("$value", color = color, style = MaterialTheme.typography.headlineSmall); Text(label, color = LL.extra.muted, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall) }
}

/** The maintenance notice from bootstrap: the server's message, or the default text. */
@Composable
private fun MaintenanceBanner(m: Maintenance) {
    // A null server message falls back to the default text, shown with the "warning" tone.
    InfoBanner(m.message ?: stringResource(R.string.maintenance_default), tone = "warning")
}

/**
 * A newer build is recommended. "Update now" opens the download link; either action remembers the
 * recommended build as dismissed, so the banner stays away until a newer one is recommended.
 */
@Composable
private fun UpdateBanner(cfg: AppConfigData, repo: Repository, uriHandler: UriHandler, onDismiss: () -> Unit) {
    // Writes the recommended build to the session before flipping the local flag, so the dismissal
    // lasts beyond this screen. Both buttons call it.
    val dismiss = {
        repo.session.dismissedUpdateBuild = cfg.update.recommendedBuild
        onDismiss()
    }
    AppCard {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.SystemUpdate, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.update_available), style = MaterialTheme.typography.titleSmall)
                (cfg.update.message ?: cfg.update.latestVersion)?.let {
                    Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = dismiss) { Text(stringResource(R.string.not_now)) }
            // Opening the link is best-effort, as on the forced-update screen.
            TextButton(onClick = {
                dismiss()
                runCatching { uriHandler.openUri(cfg.update.downloadUrl) }
            }) { Text(stringResource(R.string.update_now)) }
        }
    }
}

/** The wallet hero in the Home list: balance and 30-day spend; add funds or open the wallet. */
@Composable
private fun InboxRow(s: Load.Ok<HomeData>, nav: NavController, user: User?) {
    // With no user loaded, the balance is formatted from "0".
    WalletHero(
        balance = user?.balance ?: "0",
        spent30d = s.data.spent30,
        onAdd = { nav.navigate("deposit") },
        onDetails = { nav.switchTab("wallet") },
    )
}

/** The announcement from bootstrap. */
@Composable
private fun AnnouncementBanner(msg: String) {
    InfoBanner(msg, icon = Icons.Outlined.Campaign)
}

/** The recent-orders header; "See all" opens the orders tab. */
@Composable
private fun QuickActions(nav: NavController) {
    // "See all" switches to the orders tab instead of pushing a new screen.
    SectionHeader(
        stringResource(R.string.recent_orders),
        actionText = stringResource(R.string.see_all),
        onAction = { nav.switchTab("orders") },
    )
}

/** No orders yet: a card that opens the new-order tab. */
@Composable
private fun EmptyRecent(nav: NavController) {
    // The whole card is the click target. The icon again has no content description; the two texts
    // describe it.
    AppCard(onClick = { nav.switchTab("order") }) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.ShoppingBag, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.no_orders_yet), style = MaterialTheme.typography.titleSmall)
                Text(stringResource(R.string.no_orders_yet_body), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
