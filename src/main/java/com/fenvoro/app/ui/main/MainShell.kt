package com.fenvoro.app.ui.main

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.push.Push
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.Refresh
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.order.CartVm
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Bottom-bar tabs: route, label, outlined icon and selected (filled) icon
internal val tabs: List<Tab> = listOf(
    Tab("home", R.string.tab_home, Icons.Outlined.Home, Icons.Filled.Home),
    Tab("order", R.string.tab_order, Icons.Outlined.AddCircleOutline, Icons.Filled.AddCircle),
    Tab("orders", R.string.tab_orders, Icons.Outlined.ReceiptLong, Icons.Filled.ReceiptLong),
    Tab("wallet", R.string.tab_wallet, Icons.Outlined.AccountBalanceWallet, Icons.Filled.AccountBalanceWallet),
    Tab("profile", R.string.tab_profile, Icons.Outlined.Person, Icons.Filled.Person),
)

/** Routed main area: owns data wiring, the single SnackbarHost across all nav content,
 * connectivity, bootstrap-gate boot error, foreground refresh, push handoff, and notification
 * deep-link navigation. */
@Composable
fun MainShell(cfg: AppConfigData, destination: MutableStateFlow<String?>, pushId: MutableStateFlow<Long?>) {
    val repo = LocalRepo.current
    val context = LocalContext.current
    val nav = rememberNavController()
    val snackbar = remember { SnackbarHostState() }
    // A fixed key with a custom factory gives one cart shared by every destination under this
    // owner. It receives the application context rather than the activity.
    val cart: CartVm = viewModel(
        key = "cart",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CartVm(repo, context.applicationContext) as T
        },
    )
    // Gates the whole main area until bootstrap has run. A session with a persisted profile
    // proceeds immediately.
    // Held as states, not only delegates, because MainShellContent reads and writes them too.
    val readyState = remember { mutableStateOf(repo.state.user.value != null) }
    var ready by readyState
    val bootErrorState = remember { mutableStateOf<ApiException?>(null) }
    var bootError by bootErrorState
    val bootAttemptState = remember { mutableStateOf(0) }
    val bootAttempt by bootAttemptState
    val online = rememberOnline(context)
    val unread = repo.state.unread.collectAsState()

    LaunchedEffect(bootAttempt) {
        // Clears the previous failure so a retry does not keep showing the old error while
        // bootstrap runs again.
        bootError = null
        try {
            repo.bootstrap()
            ready = true
            Push.sync(context, repo) // registers for push once booted
        } catch (e: Throwable) {
            val error = e.asApi()
            // With a cached profile, proceed offline rather than dead-ending on the error
            if (repo.state.user.value != null) ready = true else bootError = error
        }
    }

    // Foreground work runs only while resumed; it is cancelled on pause
    LifecycleResumeEffect(ready) {
        // MainScope is not tied to composition, so the job is cancelled explicitly. Each resume
        // once ready refreshes bootstrap, then repeats the push sync (MainShellJob).
        val job = if (ready) MainScope().launch { MainShellJob(context, repo).invoke(this) } else null
        OnPauseOrDisposeEffect(this, job)
    }

    val dest by destination.collectAsState()
    // Keyed on ready as well, so a destination that arrives before bootstrap finishes is held and
    // opened once the gate lifts.
    LaunchedEffect(dest, ready) {
        if (ready && dest != null) {
            nav.openDestination(dest!!)
            // Clearing it means the same code can be delivered again later. It also stops a change
            // in ready from reopening a destination already handled.
            destination.value = null
        }
    }
    // A tapped push's opened receipt fires only once ready, then the pending id is cleared
    val pid by pushId.collectAsState()
    LaunchedEffect(pid, ready) {
        if (ready && pid != null) {
            repo.pushOpened(pid!!)
            pushId.value = null
        }
    }

    CompositionLocalProvider(LocalSnackbar provides snackbar) {
        val backStack by nav.currentBackStackEntryAsState()
        val route = backStack?.destination?.route
        Scaffold(
            // Only tab routes dock the bottom bar
            bottomBar = {
                if (route in Routes.TABS) {
                    NavigationBar {
                        tabs.forEach { tab ->
                            val selected = tab.route == route
                            NavigationBarItem(
                                selected = selected,
                                onClick = { nav.switchTab(tab.route) },
                                icon = {
                                    Icon(
                                        if (selected) tab.selected else tab.icon,
                                        contentDescription = stringResource(tab.label)
                                    )
                                },
                                label = {
                                    Text(stringResource(tab.label))
                                },
                            )
                        }
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(snackbar) { data ->
                    Snackbar(
                        snackbarData = data,
                        containerColor = Color(0xFF000000),
                        contentColor = Color.White,
                        actionColor = Color(0xFF2FC36A),
                    )
                }
            },
            // No scaffold-level insets; content applies its own
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { inner ->
            // Boot gate, offline banner and the NavHost: holds the main area until ready and
            // offers a retry on boot errors. The scaffold adds no window insets, so inner carries
            // only the bottom bar's space. Pull-to-refresh is per route (the route bodies wrap
            // their screens in Pull), so the NavHost itself is not wrapped again.
            MainShellContent(online, nav, repo, cfg, unread, cart, readyState, bootErrorState, bootAttemptState)(inner)
        }
    }
}

/** Pull-to-refresh wrapper: bumps the shared refresh tick and re-runs bootstrap. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Pull(repo: Repository, content: @Composable () -> Unit) {
    val refreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = {
            refreshing.value = true
            Refresh.INSTANCE.tick.value = Refresh.INSTANCE.tick.value + 1
            scope.launch {
                // Refresh failures are swallowed, and refreshing is reset whether bootstrap
                // succeeds or fails (after the indicator's minimum time, see pullRefresh).
                pullRefresh(repo, refreshing)
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        content()
    }
}

/** Maps a deep-link destination code to a main route and opens it. Unknown → Home.
 * Tab routes use tab-switch semantics; other routes are pushed single-top. */
fun NavController.openDestination(dest: String) {
    // Splits on the first colon only. "order:42" gives code "order" and param "42", "ticket:a:b"
    // gives param "a:b", and a value with no colon gives a null param.
    val (code, param) = dest.split(":", limit = 2).let { it[0] to it.getOrNull(1) }
    val route = when (code) {
        "orders" -> "orders"
        "order" -> param?.let { "orders/$it" } ?: "orders" // no id → list
        "wallet" -> "wallet"
        "profile" -> "profile"
        "support" -> "tickets"
        "ticket" -> param?.let { "tickets/$it" } ?: "tickets" // no id → list
        "order_new" -> "order"
        "refills" -> "refills"
        "marketplace" -> "marketplace"
        "sms" -> "sms"
        "referrals" -> "referrals"
        "whatsapp" -> "whatsapp"
        "milestones" -> "milestones"
        "inbox" -> "inbox"
        else -> "home"
    }
    // Deep links to tab routes go through the same path as a bottom-bar tap, so tab history is
    // saved and restored consistently.
    if (route in Routes.TABS) switchTab(route)
    else navigate(route) { launchSingleTop = true }
}

fun NavController.switchTab(route: String) {
    navigate(route) {
        // Pops back to the graph's start destination and saves the popped tab's back stack.
        // restoreState then brings back the target tab's saved stack, so each tab keeps its own
        // history.
        popUpTo(graph.findStartDestination().id) { saveState = true }
        // Re-selecting the current tab does not push a second copy of it.
        launchSingleTop = true
        restoreState = true
    }
}

/** Best-effort online signal. */
@Composable
fun rememberOnline(context: Context): Boolean {
    val cm = remember {
        context.getSystemService(ConnectivityManager::class.java)
    }
    // Starts from a snapshot so the first frame is correct before any callback fires. With no
    // ConnectivityManager this is always false.
    val state = remember { mutableStateOf(cm?.activeNetwork != null) }
    DisposableEffect(cm) {
        // Losing one network does not mean offline, because another may still be the active
        // one: the callback checks the active network again instead of writing false.
        val cb = RememberOnlineCallback(state, cm)
        // If registration fails, the initial snapshot stays as the value for the lifetime of this
        // effect.
        if (cm != null) runCatching { cm.registerDefaultNetworkCallback(cb) }
        RememberOnlineDisposable(this, cm, cb)
    }
    return state.value
}
