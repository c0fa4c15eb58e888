/*
 * Shows the user's notifications as a paged, scrollable list backed by an InboxVm built from the
 * repository in LocalRepo. The screen collects four flows from the view model (items, loading,
 * loaded, error), starts a reload on entry and asks for another page when scrolling nears the end.
 * The body shows exactly one of four states: an error with retry, a skeleton, an empty message, or
 * the list. Tapping a row first tells the view model it was opened and then navigates to the row's
 * destination.
 */
package com.fenvoro.app.ui.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.Divider
import com.fenvoro.app.ui.components.Dot
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.IconTile
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.ago
import com.fenvoro.app.ui.main.openDestination
import com.fenvoro.app.ui.theme.LL

/** The notifications inbox. */
@Composable
fun InboxScreen(nav: NavController) {
    val repo = LocalRepo.current
    // The key and factory only matter on first creation: while a view model stored under "inbox"
    // exists, it is reused, so a different repo supplied later is not passed to it.
    val vm: InboxVm = viewModel(
        key = "inbox",
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an InboxVm, so the cast holds only
            // because this call site asks for that type.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = InboxVm(repo) as T
        },
    )
    val items by vm.items.collectAsState()
    val loading by vm.loading.collectAsState()
    val loaded by vm.loaded.collectAsState()
    val error by vm.error.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on Unit, this runs once each time the screen enters composition, so coming back to the
    // inbox reloads it.
    LaunchedEffect(Unit) { vm.reload() }
    // True once the last visible row is within five rows of the end of the list.
    val nearEnd by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // For example, with 30 items and the last visible index at 25, 25 >= 30 - 5 is true.
            // While the skeleton or empty state is shown, no list is laid out, so this stays
            // false. The progress row counts toward the total too.
            last != null && last.index >= listState.layoutInfo.totalItemsCount - 5
        }
    }
    // The effect restarts only when nearEnd changes, so one crossing into the last five rows asks
    // for one page. The loaded check prevents paging before the first page arrives. If loaded
    // becomes true while nearEnd is already true, this does not fire again.
    LaunchedEffect(nearEnd) { if (nearEnd && loaded) vm.more() }

    Column(Modifier.fillMaxSize()) {
        BackHeader(
            title = stringResource(R.string.notifications),
            onBack = { nav.popBackStack() },
            actions = {
                if (items.any { !it.read }) {
                    IconButton(onClick = { vm.readAll() }) { Icon(Icons.Outlined.DoneAll, contentDescription = stringResource(R.string.mark_all_read)) }
                }
                IconButton(onClick = { nav.navigate("notification-prefs") }) {
                    Icon(Icons.Outlined.Settings, contentDescription = stringResource(R.string.notification_settings))
                }
            },
        )
        // The weight gives the body all the height left under the header.
        Box(Modifier.weight(1f)) {
            when {
                // An error replaces the content only before the first successful load. After that,
                // items stay on screen. This branch must come before the skeleton branch, or a
                // failed first load would show the skeleton indefinitely.
                !loaded && error != null -> ErrorState(error!!.message, error!!.isNetwork(), { vm.reload() })
                !loaded -> SkeletonList()
                items.isEmpty() -> EmptyState(
                    Icons.Outlined.NotificationsNone,
                    stringResource(R.string.inbox_empty),
                    stringResource(R.string.inbox_empty_body),
                )
                else -> LazyColumn(state = listState, contentPadding = PaddingValues(bottom = 24.dp)) {
                    // Keying rows by id keeps each row's state and the scroll position stable as
                    // pages are appended or read flags change. LazyColumn rejects duplicate keys,
                    // so ids must be unique across the whole list.
                    items(items, key = { it.id }) { n ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    if (n.read) MaterialTheme.colorScheme.background
                                    else MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f)
                                )
                                .clickable {
                                    vm.open(n)
                                    // The "inbox" destination means the notification has nowhere
                                    // else to go, so only the open call happens and the user stays
                                    // here.
                                    if (n.destination != "inbox") nav.openDestination(n.destination)
                                }
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Any category not listed, including an empty one, gets the generic
                            // bell with the muted tint. Referrals and payments share the success
                            // tint.
                            val (icon, tint) = when (n.category) {
                                "support" -> Icons.Outlined.SupportAgent to MaterialTheme.colorScheme.primary
                                "orders" -> Icons.Outlined.ShoppingBag to LL.extra.info
                                "referrals" -> Icons.Outlined.Group to LL.extra.success
                                "announcements" -> Icons.Outlined.Campaign to MaterialTheme.colorScheme.secondary
                                "security" -> Icons.Outlined.Security to LL.extra.danger
                                "payments" -> Icons.Outlined.Payments to LL.extra.success
                                else -> Icons.Outlined.Notifications to LL.extra.muted
                            }
                            // The tile background is the same tint at 12% opacity, so the icon and
                            // its backdrop always match.
                            IconTile(icon, tint, tint.copy(alpha = 0.12f))
                            Column(Modifier.weight(1f)) {
                                Text(
                                    n.title,
                                    fontWeight = if (n.read) FontWeight.Normal else FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // A null, empty or whitespace-only body is skipped, leaving just
                                // the title and the time.
                                n.body?.takeIf { it.isNotBlank() }?.let {
                                    Text(
                                        it,
                                        color = LL.extra.muted,
                                        maxLines = 4,
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                                Text(
                                    ago(n.createdAt),
                                    Modifier.padding(top = 4.dp),
                                    color = LL.extra.faint,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // Unread rows are marked three ways: the tinted background at 0.35
                            // opacity, the semibold title and this dot.
                            if (!n.read) {
                                Box(Modifier.padding(top = 6.dp)) { Dot(MaterialTheme.colorScheme.secondary) }
                            }
                        }
                        Divider()
                    }
                    // A progress row is appended after the real rows while a further page is
                    // loading.
                    if (loading) item {
                        // This row adds one to totalItemsCount, which shifts the near-end
                        // threshold by one while a page loads.
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(24.dp))
                        }
                    }
                }
            }
        }
    }
}
