/*
 * Renders a blog article screen and a static page screen, each driven by a ViewModel whose Load
 * state picks between a skeleton, an error view and the content. Content arrives as a list of
 * Block values drawn by BlockView, and every text run goes through rich and parseInline, which
 * turn inline markdown into styled AnnotatedStrings with clickable links. The article screen also
 * watches the repository's bookmark store, so the header toggle and the not-found view reflect
 * saved articles. The page screen can add a contact panel that checks its form locally before
 * submitting it through the repository.
 */
package com.fenvoro.app.ui.blog

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.ArticleDetail
import com.fenvoro.app.data.Block
import com.fenvoro.app.data.BlogPage
import com.fenvoro.app.data.BlogSettings
import com.fenvoro.app.data.Cached
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import com.fenvoro.app.ui.components.AppCard
import com.fenvoro.app.ui.components.BackHeader
import com.fenvoro.app.ui.components.EmptyState
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import com.fenvoro.app.ui.components.RemoteImage
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.theme.LL
import kotlinx.coroutines.launch

/** The full article: hero, reading-column body and related articles. */
@Composable
fun ArticleScreen(nav: NavController, settings: BlogSettings, appUrl: String, slug: String) {
    val repo = LocalRepo.current
    // The key includes the slug, so each article gets its own ViewModel and the factory runs only
    // when no instance exists for that key. Opening a related article therefore never reuses the
    // previous article's state.
    val vm: ArticleVm = viewModel(key = "blog_article_$slug") { ArticleVm(repo, slug) }
    val state by vm.state.collectAsState()
    val bookmarks by repo.blog.store.bookmarks.collectAsState()
    val snack = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    val saved = stringResource(R.string.blog_saved_toast)
    val removed = stringResource(R.string.blog_removed_toast)
    // The effect runs once when the screen enters composition. The check skips a reload when the
    // ViewModel already holds loaded data, for example after returning from a related article.
    LaunchedEffect(Unit) { if (state !is Load.Ok) vm.load() }

    // This is null while loading or after an error, which hides both the share and bookmark
    // actions. Load.Ok wraps a Cached value, whose data is the ArticleDetail.
    val detail = (state as? Load.Ok)?.data?.data
    // Saved state is matched by summary id against the current bookmark list.
    val isSaved = detail != null && bookmarks.any { it.id == detail.summary.id }

    Column(Modifier.fillMaxSize()) {
        BackHeader("", onBack = { nav.navigateUp() }) {
            if (detail != null) {
                ShareButton(
                    "${settings.blogName}: ${detail.summary.title}",
                    if (appUrl.isNotBlank() && detail.summary.webUrl.isNotBlank()) "$appUrl${detail.summary.webUrl}" else "",
                    settings.shareLinks, detail.summary.webUrl,
                )
                // Bookmark toggle with a snackbar confirming the new state.
                IconButton(onClick = {
                    scope.launch {
                        repo.blog.store.toggleBookmark(detail.summary)
                        // isSaved was captured before the toggle, so it still holds the old state.
                        // An article that was saved therefore shows the removed message.
                        snack.showSnackbar(if (isSaved) removed else saved)
                    }
                }) {
                    Icon(
                        painterResource(if (isSaved) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline),
                        contentDescription = stringResource(if (isSaved) R.string.blog_remove_bookmark else R.string.blog_save_bookmark),
                        modifier = Modifier.size(22.dp),
                        tint = if (isSaved) MaterialTheme.colorScheme.primary else LL.extra.muted,
                    )
                }
            }
        }
        when (val st = state) {
            is Load.Loading -> SkeletonList()
            is Load.Err -> if (st.error.status == 404) {
                // No detail exists here, so the bookmark is found by slug. If one is found, the
                // user can remove it and leave the screen in one tap.
                val bookmarked = bookmarks.firstOrNull { it.slug == slug }
                EmptyState(
                    Icons.Outlined.CloudOff, stringResource(R.string.blog_not_available),
                    stringResource(R.string.blog_not_available_body),
                ) {
                    if (bookmarked != null) {
                        OutlinedButton(onClick = { repo.blog.store.removeBookmark(bookmarked); nav.navigateUp() }) {
                            Text(stringResource(R.string.blog_remove_bookmark))
                        }
                    }
                }
            } else ErrorState(st.error.message, st.offline, onRetry = { vm.load() })
            is Load.Ok -> ReadingWidth {
                ArticleBody(nav, st.data, settings, appUrl)
            }
        }
    }
}

/**
 * Lays out the whole article in one LazyColumn. The order is: optional hero image, header block,
 * one item per body block, tags, the share and web row, then related articles. The offline badge
 * appears only when the cached copy was served instead of fresh data.
 */
@Composable
private fun ArticleBody(nav: NavController, cached: Cached<ArticleDetail>, settings: BlogSettings, appUrl: String) {
    val a = cached.data.summary
    val ctx = LocalContext.current
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 32.dp)) {
        if (a.imageUrl != null) item { RemoteImage(a.imageUrl!!, Modifier.fillMaxWidth()) }
        item {
            Column(Modifier.padding(vertical = 8.dp)) {
                a.category?.let { CategoryPill(it) }
                Text(a.title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(top = 4.dp))
                Text(
                    listOfNotNull(a.author, a.date).joinToString(" · "),
                    color = LL.extra.muted, style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                )
                if (cached.offline) Badge(stringResource(R.string.blog_offline_badge), color = LL.extra.warning)
            }
        }
        // Blocks are placed by index without keys, so list position is their identity.
        items(cached.data.blocks.size) { i -> BlockView(cached.data.blocks[i]) }
        if (a.tags.isNotEmpty()) item { TagRow(a.tags) { } }
        item {
            Row(Modifier.padding(vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ShareButton(
                    a.title,
                    if (appUrl.isNotBlank() && a.webUrl.isNotBlank()) "$appUrl${a.webUrl}" else "",
                    a.webUrl,
                )
                // The open-on-web button appears only for a non-blank web path.
                a.webUrl.takeIf { it.isNotBlank() }?.let { url ->
                    OutlinedButton(onClick = { openWebUrl(ctx, url) }) {
                        ButtonContent(R.string.blog_open_article_web, R.drawable.ic_arrow_external)
                    }
                }
            }
        }
        if (cached.data.related.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.blog_related)) }
            // Related rows are keyed by id, so those ids must be unique within the list. Each row
            // opens that article's own route, and that route gets its own ViewModel.
            items(cached.data.related.size, key = { cached.data.related[it].id }) { i ->
                ArticleRow(cached.data.related[i]) { nav.navigate(ArticleRoute(it)) }
            }
        }
    }
}

/** Legal/contact page: content blocks + contact tools. */
@Composable
fun PageScreen(nav: NavController, settings: BlogSettings, key: String) {
    // As with articles, the ViewModel key includes the page key, so each page keeps separate
    // state.
    val repo = LocalRepo.current
    val vm: PageVm = viewModel(key = "blog_page_$key") { PageVm(repo, key) }
    val state by vm.state.collectAsState()
    LaunchedEffect(Unit) { if (state !is Load.Ok) vm.load() }

    // This fallback title shows until the page loads. Any unrecognised key falls back to the
    // contact title.
    val title = when (key) {
        "contact" -> stringResource(R.string.blog_contact)
        "privacy" -> stringResource(R.string.blog_privacy)
        "terms" -> stringResource(R.string.blog_terms)
        "about" -> stringResource(R.string.blog_about)
        else -> stringResource(R.string.blog_contact)
    }
    // Once loaded, the server's page title replaces the fallback.
    val realTitle = (state as? Load.Ok)?.data?.data?.title ?: title
    Column(Modifier.fillMaxSize()) {
        BackHeader(realTitle, onBack = { nav.navigateUp() })
        when (val st = state) {
            is Load.Loading -> SkeletonList(3)
            is Load.Err -> ErrorState(st.error.message, st.offline, onRetry = { vm.load() })
            is Load.Ok -> ReadingWidth {
                val page = st.data.data
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(20.dp, 4.dp, 20.dp, 32.dp)) {
                    if (st.data.offline) item { Badge(stringResource(R.string.blog_offline_badge), color = LL.extra.warning) }
                    items(page.blocks.size) { i -> BlockView(page.blocks[i]) }
                    // The contact panel is added only for the "contact" key, after the page's own
                    // blocks.
                    if (key == "contact") item { ContactPanel(page, settings) }
                    // Unlike the article, this button depends only on webUrl being non-null; a
                    // blank value still shows it.
                    page.webUrl?.let { url ->
                        item {
                            val ctx = LocalContext.current
                            OutlinedButton(onClick = { openWebUrl(ctx, url) }, modifier = Modifier.padding(top = 16.dp)) {
                                ButtonContent(R.string.blog_open_web, R.drawable.ic_arrow_external)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Contact email card + optional contact form. */
@Composable
private fun ContactPanel(page: BlogPage, settings: BlogSettings) {
    val repo = LocalRepo.current
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // An email on the page takes precedence over the one in the blog settings.
    val contactEmail = page.email ?: settings.contactEmail
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var subject by rememberSaveable { mutableStateOf("") }
    var message by rememberSaveable { mutableStateOf("") }
    // sending and error use plain remember, so they reset when the screen is recreated. The typed
    // fields and the sent confirmation use rememberSaveable and are restored.
    var sending by remember { mutableStateOf(false) }
    var sent by rememberSaveable { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<ApiException?>(null) }
    val fillAll = stringResource(R.string.blog_fill_all)
    Column(Modifier.padding(top = 16.dp).imePadding(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        AppCard {
            Row(
                Modifier.fillMaxWidth().clickable {
                    // The mailto intent is wrapped in runCatching, so a device with no app for it
                    // just ignores the tap. With no address at all, the row does nothing, and the
                    // label shows an empty address through orEmpty.
                    if (contactEmail != null) runCatching { ctx.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$contactEmail"))) }
                }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(painterResource(R.drawable.ic_mail), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                Text(stringResource(R.string.blog_send_email, contactEmail.orEmpty()), color = MaterialTheme.colorScheme.primary)
            }
        }
        // The form needs both the page and the blog settings to allow it.
        if (page.form && settings.contactForm) {
            // Once submitted, the string returned by submitContact replaces the whole form.
            if (sent != null) AppCard { Text(sent.orEmpty(), color = LL.extra.success) }
            else {
                Text(stringResource(R.string.blog_form_title), style = MaterialTheme.typography.titleMedium)
                // Field errors come from the last ApiException as a map keyed by field name. Each
                // input shows the entry matching its name.
                val f = error?.fields.orEmpty()
                Field(name, { name = it }, stringResource(R.string.blog_name), error = f["name"])
                Field(
                    email, { email = it }, stringResource(R.string.blog_email), error = f["email"],
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
                Field(subject, { subject = it }, stringResource(R.string.blog_subject), error = f["subject"])
                Field(
                    message, { message = it }, stringResource(R.string.blog_message), error = f["message"],
                    singleLine = false, lines = 5,
                )
                // A general message appears only when the error carries no per-field entries.
                // Server errors that do carry field entries are shown beside the inputs instead.
                if (error != null && f.isEmpty()) {
                    Text(error!!.message, color = LL.extra.danger, style = MaterialTheme.typography.bodyMedium)
                }
                PrimaryButton(
                    stringResource(R.string.blog_send),
                    onClick = {
                        if (listOf(name, email, subject, message).any { it.isBlank() }) {
                            error = ApiException(422, "validation_error", fillAll)
                        } else {
                            // sending is set before launching so the button shows loading at once.
                            // Clearing error drops field messages left from an earlier attempt.
                            sending = true
                            error = null
                            scope.launch {
                                try {
                                    sent = repo.submitContact(name, email, subject, message)
                                } catch (e: ApiException) {
                                    error = e
                                } finally {
                                    sending = false
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    loading = sending,
                )
            }
        }
    }
}

/**
 * Chooses a layout per block type. Headings of level 1 or 2 use headlineSmall and deeper levels
 * use titleLarge. All text, including list items, quotes and table cells, goes through rich.
 */
@Composable
fun BlockView(b: Block) {
    when (b) {
        is Block.Heading -> Text(
            rich(b.text),
            style = if (b.level <= 2) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(top = 18.dp, bottom = 4.dp),
        )
        is Block.Paragraph -> Text(rich(b.text), modifier = Modifier.padding(vertical = 7.dp), style = readingStyle)
        is Block.ListBlock -> Column(Modifier.padding(vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Ordered lists number from one using the index, so the third item shows "3.".
            // Unordered lists use a bullet.
            b.items.forEachIndexed { i, item ->
                Row {
                    Text(
                        if (b.ordered) "${i + 1}." else "•", modifier = Modifier.width(28.dp),
                        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = readingStyle,
                    )
                    // The weight lets item text take the remaining width and wrap beside the fixed
                    // 28dp marker column.
                    Text(rich(item), modifier = Modifier.weight(1f), style = readingStyle)
                }
            }
        }
        is Block.Quote -> Row(Modifier.padding(vertical = 10.dp).height(IntrinsicSize.Min)) {
            Box(
                Modifier.width(4.dp).fillMaxHeight().clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.primary)
            )
            Text(
                rich(b.text), modifier = Modifier.padding(start = 14.dp),
                style = readingStyle.copy(fontStyle = FontStyle.Italic), color = LL.extra.muted,
            )
        }
        is Block.Image -> Column(Modifier.padding(vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A blank alt is passed as null instead of an empty string.
            RemoteImage(
                b.src, Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium), b.alt.ifBlank { null },
                1600, ContentScale.FillWidth,
            ) {
                Box(Modifier.fillMaxWidth().height(180.dp).background(MaterialTheme.colorScheme.surfaceVariant))
            }
            // A non-blank alt also serves as a visible caption under the image.
            if (b.alt.isNotBlank()) Text(b.alt, style = MaterialTheme.typography.bodySmall, color = LL.extra.muted)
        }
        is Block.Table -> TableView(b)
    }
}

@Composable
private fun TableView(table: Block.Table) {
    // The column count is the larger of the header width and the longest row. For example, a
    // 2-cell header with rows of 3 and 1 cells gives 3 columns. Every cell is 150dp wide, and the
    // box scrolls sideways when the table is wider than the screen.
    val cols = maxOf(table.header.size, table.rows.maxOfOrNull { it.size } ?: 0)
    val rule = LL.extra.border
    Box(Modifier.padding(vertical = 10.dp).fillMaxWidth().horizontalScroll(rememberScrollState())) {
        Column(Modifier.border(1.dp, rule, MaterialTheme.shapes.small).clip(MaterialTheme.shapes.small)) {
            (listOf(table.header) + table.rows).forEachIndexed { r, row ->
                Row(Modifier.background(if (r == 0) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent)) {
                    // The header is row 0, which gets the shaded background and semibold text.
                    // Rows shorter than the column count are padded with empty cells through
                    // getOrElse.
                    for (c in 0 until cols) {
                        val cell = row.getOrElse(c) { "" }
                        Text(
                            rich(cell), modifier = Modifier.width(150.dp).border(0.5.dp, rule, RectangleShape).padding(10.dp),
                            fontWeight = if (r == 0) FontWeight.SemiBold else null,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The getter is composable, so it reads the current theme typography each time it is used.
 */
private val readingStyle: TextStyle
    @Composable get() = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp, lineHeight = 28.sp)

/** Inline-markdown rendering (bold/italic/links) into an AnnotatedString. */
@Composable
fun rich(text: String): AnnotatedString {
    val link = MaterialTheme.colorScheme.primary
    // Parsing reruns only when the text or the link color changes, for example on a theme switch.
    return remember(text, link) { parseInline(text, link) }
}

/**
 * The pattern has three alternatives. Group 1 is **bold**. Group 2 is *italic*, where the single
 * asterisks must not touch another asterisk and the content must not start with whitespace. Groups
 * 3 and 4 are a [label](url) link whose http or https URL contains no whitespace or closing
 * parenthesis. Lazy quantifiers take the shortest span, and markers nested inside a match stay
 * literal.
 */
private val INLINE = Regex("""\*\*(.+?)\*\*|(?<!\*)\*(?!\s)(.+?)\*(?!\*)|\[([^\]]+)]\((https?://[^\s)]+)\)""")

/**
 * Walks the matches in order, appending the plain text between them unchanged and the styled
 * content of each match. For "a **b** c", the match covers indices 2 to 6: "a " is appended, then
 * a bold "b", then last becomes 7, and " c" is added at the end. Unmatched asterisks or brackets
 * stay as plain text.
 */
fun parseInline(s: String, linkColor: Color): AnnotatedString = buildAnnotatedString {
    var last = 0
    for (m in INLINE.findAll(s)) {
        append(s.substring(last, m.range.first))
        val g = m.groupValues
        when {
            // Groups are tested through m.groups for null, which shows which alternative matched.
            // groupValues would give an empty string for an unmatched group.
            m.groups[1] != null -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(g[1]) }
            m.groups[2] != null -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(g[2]) }
            else -> withLink(
                LinkAnnotation.Url(
                    g[4],
                    TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                )
            ) { append(g[3]) }
        }
        // Advancing past the match keeps its markers out of the text appended next.
        last = m.range.last + 1
    }
    // Appends any text after the last match, or the whole string when nothing matched.
    append(s.substring(last))
}
