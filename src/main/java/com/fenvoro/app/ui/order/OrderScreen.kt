/*
 * Shows the order tab: a category grid loaded once through CategoriesVm, or a paged list of
 * services when a category is picked or a search is typed. Tapping a service opens ServiceSheet,
 * which builds a CartLine from what the user enters, checks it with CartVmKt.validateLine, and
 * adds it to the CartVm or replaces an existing line. OrderScreen holds the query, the picked
 * category and the open sheet; the cart bar appears while the cart's lines are not empty.
 * ServiceList keeps its paging state inside a keyed group and passes that state to
 * serviceListNext, which allows only one page load at a time.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.Category
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LoadVm
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.appViewModel
import com.fenvoro.app.ui.asApi
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.components.ServiceLogo
import com.fenvoro.app.ui.components.Skeleton
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.components.TabHeader
import com.fenvoro.app.ui.components.num
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.CancellationException
import java.util.UUID

/** The catalog's categories for the grid; kept by the order tab's view model store. */
class CategoriesVm(repo: Repository) : LoadVm<List<Category>>(repo) {
    /**
     * Returns the whole category list in one call, so the grid has no paging of its own.
     */
    override suspend fun fetch() = repo.categories()
}

/**
 * The order tab: the category grid, or, once a category is picked or a search typed, the service
 * list; a picked service opens [ServiceSheet], and the cart bar leads to checkout.
 */
@Composable
fun OrderScreen(nav: NavController, cart: CartVm, unread: Int) {
    val repo = LocalRepo.current
    // The key names this view model in the store, so returning to the tab finds the same
    // CategoriesVm and skips the load once its state is Ok.
    val vm = appViewModel(key = "categories") { CategoriesVm(it) }
    val cats by vm.state.collectAsState()
    // Only the query is saveable; category and sheet are plain remembered state. After the
    // activity is recreated with query "ig" and a category picked, the category is lost, but the
    // non-blank query still shows the search list across all categories.
    val query = rememberSaveable { mutableStateOf("") }
    // Null means no category is picked, so the grid shows unless a query is typed.
    var category by remember { mutableStateOf<Category?>(null) }
    // A non-null service opens ServiceSheet below the column; setting it back to null closes the
    // sheet.
    var sheet by remember { mutableStateOf<Service?>(null) }
    // The State itself is passed on to the cart bar, not its current value, so the bar reads the
    // lines when it composes.
    val lines = cart.lines.collectAsState()

    // Loaded once; the list stays while the tab's view model lives.
    LaunchedEffect(Unit) { if (cats !is Load.Ok) vm.load() }

    // The weighted Box takes the height left between the header and search field above and the
    // cart bar below, so the bar stays at the bottom.
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        // The header shows the unread count, and its action navigates to the inbox route.
        TabHeader(stringResource(R.string.order_title), unread) { nav.navigate("inbox") }
        // The trailing clear control gets the query's MutableState, so it can empty the field
        // itself.
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            placeholder = { Text(stringResource(R.string.order_search_hint)) },
            leadingIcon = { Icon(Icons.Outlined.Search, null) },
            trailingIcon = { OrderQueryClear(query) },
            singleLine = true,
            shape = MaterialTheme.shapes.medium,
        )
        Box(Modifier.weight(1f)) {
            // A search runs across all categories, so a typed query takes over from the grid.
            if (category != null || query.value.isNotBlank()) {
                // The query is trimmed, so "ig" and " ig " give the same list key and do not
                // restart paging. onBack clears both the category and the query, because either
                // one alone keeps the list on screen.
                ServiceList(
                    category = category,
                    query = query.value.trim(),
                    onBack = { category = null; query.value = "" },
                    onPick = { sheet = it },
                )
            } else when (val s = cats) {
                is Load.Loading -> SkeletonList()
                is Load.Err -> ErrorState(s.error.message, s.error.isNetwork, { vm.load() })
                is Load.Ok -> CategoryGrid(s.data, 2) { category = it }
            }
        }
        // The cart bar appears only while the cart holds at least one line.
        if (lines.value.isNotEmpty()) OrderCartBarContent(repo, nav, lines)
    }

    // The sheet is composed outside the Column, as a modal on top of the whole tab.
    sheet?.let { svc ->
        ServiceSheet(
            service = svc, cart = cart,
            onDismiss = { sheet = null },
            onCheckout = {
                sheet = null
                nav.navigate("checkout")
            },
            // Already on the order tab: closing the sheet is all that "continue" needs.
            onOpenOrder = { sheet = null },
        )
    }
}

/**
 * A fixed-column grid of categories; OrderScreen asks for 2 columns.
 */
@Composable
fun CategoryGrid(items: List<Category>, columns: Int, onPick: (Category) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 24.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The grid cells come from categoryGridItems, which receives the same pick callback.
        categoryGridItems(items, onPick)
    }
}

/** The sort keys the catalog takes, null being the server's default order. */
private val SORTS = listOf(
    null to R.string.sort_recommended,
    "price_asc" to R.string.sort_cheapest,
    "price_desc" to R.string.sort_priciest,
    "name" to R.string.sort_name,
)

/**
 * Services of [category] (all when null) matching [query], 40 a page: the next page loads when
 * the list's end comes into view, a failed page offers a retry.
 */
@Composable
fun ServiceList(category: Category?, query: String, onBack: () -> Unit, onPick: (Service) -> Unit) {
    // The repository is passed to the paging helpers, which run outside composition.
    val repo = LocalRepo.current
    // The retry runs in this scope on a click, so the request belongs to this screen and not to a
    // composition effect.
    val scope = rememberCoroutineScope()
    // Keyed on category and query, so a new category or search resets the sort to null
    // (recommended) while a rotation keeps the chosen sort.
    val sort = rememberSaveable(category, query) { mutableStateOf<String?>(null) }
    // A new category, query or sort starts the list over: the keyed group drops the old pages
    // and the paging effect of the old list with them.
    key(category, query, sort.value) {
        // These five states exist once per keyed group. A new key gives fresh ones: empty items,
        // page 0, and more set to true.
        val items = remember { mutableStateListOf<Service>() }
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        // Page 0 means nothing has loaded yet; serviceListNext asks for page + 1, so the first
        // request is for page 1.
        val page = remember { mutableStateOf(0) }
        // Starts as true, so the paging item composes on first show and loads the first page.
        val more = remember { mutableStateOf(true) }
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The back button calls onBack, which returns to the grid. The title is the category's
            // name, or the search-results label when no category is picked.
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.all_categories))
                    }
                    Text(
                        category?.name ?: stringResource(R.string.search_results),
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // A chip sets the sort, which changes the key above and starts the list over from page
            // 1.
            item {
                Row(
                    Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The null entry matches when no sort is chosen, so "recommended" starts out
                    // selected.
                    SORTS.forEach { (value, label) ->
                        FilterChip(
                            selected = sort.value == value,
                            onClick = { sort.value = value },
                            label = { Text(stringResource(label)) },
                        )
                    }
                }
            }
            // Rows are keyed by service id. Ids must be unique across all loaded pages, because
            // LazyColumn rejects duplicate keys.
            items(items.size, key = { items[it].id }) { ServiceRowAt(items, onPick)(this, it) }
            // Composed only once scrolled into view, so it asks for the next page then.
            if (more.value && error.value == null) {
                // Gets every piece of paging state. Because of the gate above, this item is no
                // longer composed after the last page or after a failure, so a failed page does
                // not retry by itself.
                item { ServiceListPageEffect(loading, error, repo, category, query, page, sort, items, more)(this) }
            }
            // Six skeletons fill an empty list while the first page loads; after that, one
            // skeleton marks the page being appended.
            if (loading.value) {
                items(if (items.isEmpty()) 6 else 1) {
                    Skeleton(Modifier.height(92.dp), RoundedCornerShape(22.dp))
                }
            }
            // A failed page shows its message and a retry button, and the paging item stays hidden
            // until the error is cleared.
            error.value?.let { e ->
                item { Text(e, color = LL.extra.danger, modifier = Modifier.padding(8.dp)) }
                // The retry gets the same paging state plus the scope, because it is started by a
                // click rather than by composition.
                item { ServiceListRetry(scope, repo, category, query, items, loading, error, page, sort, more)(this) }
            }
            // All four checks must pass. Example: page 1 comes back with no data and hasMore
            // false, so more is false, items is empty, and the no-services text shows.
            if (!more.value && !loading.value && error.value == null && items.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.no_services),
                        color = LL.extra.muted,
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                    )
                }
            }
        }
    }
}

/** The page number the paging effect is keyed on. */
@Composable
fun serviceListPage(page: MutableState<Int>): Int = page.value

/**
 * Loads the page after [page] into [items]. Only one load runs at a time; a failure leaves its
 * message in [error] and the page unchanged, so a retry asks for the same page.
 */
suspend fun serviceListNext(
    repo: Repository,
    category: Category?,
    query: String,
    items: SnapshotStateList<Service>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    page: MutableState<Int>,
    sort: MutableState<String?>,
    more: MutableState<Boolean>,
) {
    // A call that comes while a load is running returns at once, so the paging item and a retry
    // never fetch the same page twice.
    if (loading.value) return
    loading.value = true
    // The old error is cleared before the request, which removes the error text and retry button
    // while the page loads.
    error.value = null
    try {
        // Asks for the page after the current one, using "default" when no sort is chosen.
        // Example: page 2 is loaded, so this requests page 3.
        val p = repo.services(category?.id, query, page.value + 1, sort.value ?: "default")
        // Pages are appended, never replaced; a new category, query or sort gets a new list
        // through the key instead.
        items.addAll(p.data)
        // Stores the page number the server returned, not the one that was asked for, and the next
        // request builds on it.
        page.value = p.page
        // When hasMore is false, the paging item is no longer composed, so loading stops.
        more.value = p.hasMore
    } catch (e: CancellationException) {
        // The list left the screen: not an error to show.
        throw e
    } catch (e: Throwable) {
        // Other failures are turned into the API error's message and kept in error. page stays as
        // it was, so a retry asks for the same page.
        error.value = e.asApi().message
    } finally {
        // Runs on success, failure and cancellation, so the loading flag never stays set and
        // future loads are not blocked.
        loading.value = false
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceRow(service: Service, onClick: () -> Unit) {
    // Money.format takes the repository's state together with the rate.
    val repo = LocalRepo.current
    AppCard(onClick = onClick, padding = 14.dp) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ServiceLogo(service.logoUrl, service.platform, service.category, 40.dp)
            Column(Modifier.weight(1f)) {
                Text(service.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
                // The rate is labelled as per order or per 1000, depending on the service's
                // perOrder flag.
                Text(
                    "${Money.format(service.rate, repo.state)} ${stringResource(if (service.perOrder) R.string.per_order else R.string.per_1000)}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "${stringResource(R.string.min_max)}: ${num(service.min)} – ${num(service.max)}",
                    color = LL.extra.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The tags come from ServiceRowFlowContent and are invoked inside the FlowRow, so they
            // wrap onto extra rows when space runs out.
            with(ServiceRowFlowContent(service)) { invoke() }
        }
    }
}

/** A small muted chip under a service row. */
@Composable
fun Tag(icon: ImageVector?, text: String) {
    // Clip comes before the background, so the background follows the rounded corners.
    Row(
        Modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon, the text stands alone with no leading gap.
        if (icon != null) {
            Icon(icon, null, Modifier.size(14.dp), tint = LL.extra.muted)
            Spacer(Modifier.width(4.dp))
        }
        Text(text, color = LL.extra.muted, style = MaterialTheme.typography.labelSmall)
    }
}

/** Bottom bar while the cart holds lines: the count, the previewed total, and the way to checkout. */
@Composable
fun CartBar(count: Int, total: String, onClick: () -> Unit) {
    // Background and click come before navigationBarsPadding, so the bar's colour and touch area
    // reach behind the system navigation bar while the content stays above it.
    Row(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary).clickable(onClick = onClick)
            .navigationBarsPadding().padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The badge shows the line count passed in, not a quantity.
        BadgedBox(badge = { Badge(containerColor = MaterialTheme.colorScheme.secondary) { Text("$count") } }) {
            Icon(Icons.Outlined.ShoppingCart, null, tint = MaterialTheme.colorScheme.onPrimary)
        }
        // The weighted total takes the spare width, which pushes the label and arrow to the end.
        Text(total, Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.review_order), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge)
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, tint = MaterialTheme.colorScheme.onPrimary)
    }
}

/**
 * Configures one line for [service]: its own fields, drip-feed runs and interval, and the live
 * charge. A new line is added and then leads to checkout ([onCheckout]) or back to browsing
 * ([onOpenOrder]); an [editing] line is replaced in place. [validateLine] decides; its errors
 * show from the first refused tap on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceSheet(
    service: Service,
    cart: CartVm,
    editing: CartLine? = null,
    onDismiss: () -> Unit,
    onCheckout: () -> Unit,
    onOpenOrder: () -> Unit,
) {
    // The repository's state is passed to Money.format for the rate and to the line preview.
    val repo = LocalRepo.current
    // The link is prefilled from the line being edited, or else from the cart's last link, so
    // several new lines can share one link.
    var link by remember { mutableStateOf(editing?.link ?: cart.lastLink.value) }
    // The quantity is held as text; a line with no quantity starts with an empty field.
    var quantity by remember { mutableStateOf(editing?.quantity?.toString().orEmpty()) }
    // The edited line's fields are copied into a state map, so typing changes only this copy until
    // the line is submitted.
    val fields = remember { mutableStateMapOf<String, String>().apply { editing?.fields?.let { putAll(it) } } }
    // The drip-feed switch starts on when the edited line has runs.
    var drip by remember { mutableStateOf(editing?.runs != null) }
    var runs by remember { mutableStateOf(editing?.runs?.toString().orEmpty()) }
    var interval by remember { mutableStateOf(editing?.interval?.toString().orEmpty()) }
    var showErrors by remember { mutableStateOf(false) }
    // The id is remembered across recompositions. An edited line keeps its own id for
    // cart.replace; a new line gets a random UUID once.
    val id = remember { editing?.id ?: UUID.randomUUID().toString() }

    // The line is rebuilt from the current inputs on every recomposition. With drip-feed off, runs
    // and interval are null even if text was typed, for example runs "5" with the switch off gives
    // runs null.
    val line = CartLine(
        id = id, service = service, link = link.trim(), quantity = quantity.toLongOrNull(),
        fields = fields.toMap(),
        runs = if (drip) runs.toIntOrNull() else null,
        interval = if (drip) interval.toIntOrNull() else null,
    )
    // Validation runs on every recomposition. It returns a map from input key ("link", "quantity",
    // a field key, "runs", "interval") to a string resource, and an empty map means the line can
    // be submitted.
    val errors = CartVmKt.validateLine(service, line.link, line.quantity, line.fields, line.runs, line.interval)
    // Returns null for every input until showErrors is set, so a fresh sheet shows no errors.
    val err: @Composable (String) -> String? = { k -> errors[k]?.takeIf { showErrors }?.let { stringResource(it) } }
    // Refused while invalid: the errors then show and stay live as the fields change.
    fun submit(then: (CartLine) -> Unit) { if (errors.isEmpty()) then(line) else showErrors = true }

    // skipPartiallyExpanded opens the sheet fully instead of stopping at half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                ServiceLogo(service.logoUrl, service.platform, service.category, 44.dp)
                Column(Modifier.weight(1f)) {
                    Text(service.name, style = MaterialTheme.typography.titleMedium)
                    service.category?.let { Text(it, color = LL.extra.muted, style = MaterialTheme.typography.bodySmall) }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                InfoRow(
                    stringResource(if (service.perOrder) R.string.per_order else R.string.per_1000),
                    Money.format(service.rate, repo.state), Modifier.weight(1f),
                )
                InfoRow(stringResource(R.string.min_max), "${num(service.min)} – ${num(service.max)}", Modifier.weight(1f))
                service.averageTime?.let { InfoRow(stringResource(R.string.average_time), it, Modifier.weight(1f)) }
            }
            // A blank or missing description shows no note card.
            service.description?.takeIf { it.isNotBlank() }?.let { d ->
                AppCard(padding = 14.dp) { with(ServiceSheetNoteContent(d)) { invoke() } }
            }
            // Each field gets a step number from its position, starting at 1. The "link" and
            // "quantity" keys use their own state; other fields go into the fields map.
            service.fields.forEachIndexed { i, f ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Box(Modifier.padding(top = 18.dp)) { StepBadge(i + 1) }
                    Box(Modifier.weight(1f)) {
                        when {
                            f.key == "link" -> Field(
                                value = link, onValueChange = { link = it },
                                label = stringResource(R.string.link), hint = stringResource(R.string.link_hint),
                                error = err("link"),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            )
                            // Non-digits are dropped, so quantity.toLongOrNull() is null only for
                            // an empty field or a number beyond Long's range.
                            f.key == "quantity" -> Field(
                                value = quantity, onValueChange = { quantity = it.filter(Char::isDigit) },
                                label = stringResource(R.string.quantity), hint = stringResource(R.string.quantity_hint),
                                error = err("quantity"),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            )
                            // A select field stores the picked option's value under its key; it is
                            // empty until something is picked.
                            f.type == "select" -> SelectField(f.label, fields[f.key].orEmpty(), f.options, err(f.key)) {
                                fields[f.key] = it
                            }
                            else -> Field(
                                value = fields[f.key].orEmpty(), onValueChange = { fields[f.key] = it },
                                label = f.label, hint = f.help ?: f.placeholder, error = err(f.key),
                                // A quantity-source field counts its lines, so it takes several.
                                singleLine = !(f.quantitySource || f.type == "textarea"),
                            )
                        }
                    }
                }
            }
            // The switch and its inputs show only for services that allow drip-feed.
            if (service.dripfeed) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.dripfeed), style = MaterialTheme.typography.titleSmall)
                        Text(stringResource(R.string.dripfeed_hint), color = LL.extra.muted, style = MaterialTheme.typography.bodySmall)
                    }
                    Switch(checked = drip, onCheckedChange = { drip = it })
                }
                // Runs and interval accept digits only, and they count toward the line only while
                // the switch is on.
                if (drip) Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Field(
                        value = runs, onValueChange = { runs = it.filter(Char::isDigit) },
                        label = stringResource(R.string.runs), error = err("runs"), modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    Field(
                        value = interval, onValueChange = { interval = it.filter(Char::isDigit) },
                        label = stringResource(R.string.interval_minutes), error = err("interval"), modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }
            }
            // Previews the line as it is currently entered, so the card updates on each input
            // change.
            AppCard(padding = 14.dp) { with(ServiceSheetLineContent(line, repo, service)) { invoke() } }
            if (editing != null) {
                // An edited line replaces the cart entry with the same id, then onCheckout runs.
                PrimaryButton(stringResource(R.string.update_service), { submit { cart.replace(it); onCheckout() } }, Modifier.fillMaxWidth())
            } else {
                // Adds the new line, then onCheckout runs; OrderScreen wires this to close the
                // sheet and open checkout.
                PrimaryButton(stringResource(R.string.add_to_order), { submit { cart.add(it); onCheckout() } }, Modifier.fillMaxWidth())
                // Adds the line and calls onOpenOrder instead; both buttons go through submit, so
                // an invalid line is never added.
                SecondaryButton(stringResource(R.string.add_and_continue), { submit { cart.add(it); onOpenOrder() } }, Modifier.fillMaxWidth())
            }
        }
    }
}

/** A read-only dropdown of a select field's (value, label) options. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectField(label: String, value: String, options: List<Pair<String, String>>, error: String?, onPick: (String) -> Unit) {
    // The open flag is passed on to OrderSelectFieldContent along with the pick callback.
    val open = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = open.value, onExpandedChange = { open.value = it }) {
        OrderSelectFieldContent(options, value, error, label, open, onPick)
    }
}

/** The step number beside each of the sheet's inputs. */
@Composable
fun StepBadge(n: Int) {
    // A 22dp primary-coloured circle with the number centred inside.
    Box(
        Modifier.size(22.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center,
    ) {
        Text("$n", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
    }
}

/** A muted label over its value. */
@Composable
fun InfoRow(label: String, value: String, modifier: Modifier = Modifier) {
    // The modifier applies to the column, so the sheet's weight splits its row evenly between the
    // info rows.
    Column(modifier) {
        Text(label, color = LL.extra.muted, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
