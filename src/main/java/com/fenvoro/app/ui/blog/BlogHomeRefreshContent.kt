package com.fenvoro.app.ui.blog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.fenvoro.app.data.ArticleSummary
import com.fenvoro.app.data.BlogHome
import com.fenvoro.app.data.BlogSettings
import com.fenvoro.app.data.Cached
import com.fenvoro.app.ui.Load

/**
 * The Home tab's pull-to-refresh body once [load] is [Load.Ok]: the home feed
 * as a full-size [LazyColumn] with 14dp between items and 28dp bottom padding.
 */
internal class BlogHomeRefreshContent(
    private val load: Load<Cached<BlogHome>>,
    private val settings: BlogSettings,
    private val open: (ArticleSummary) -> Unit,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The cast throws unless load is Load.Ok, so callers must only build this body once
        // loading succeeded; the second .data unwraps the Cached wrapper.
        val data = (load as Load.Ok).data.data
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            populateHome(load, data, settings, open, nav)
        }
    }
}

private fun LazyListScope.populateHome(
    load: Load<Cached<BlogHome>>, home: BlogHome, settings: BlogSettings,
    open: (ArticleSummary) -> Unit, nav: NavController,
) {
    // One welcome header opens the feed.
    item { welcomeHeader(settings) }

    // Stale-cache notice.
    if ((load as Load.Ok).data.offline) {
        item { offlineNotice() }
    }

    // Nothing in the slider and nothing in the latest list.
    if (home.slides.isEmpty() && home.latest.isEmpty()) {
        item { emptyHomeNotice() }
    }

    // Featured slider.
    if (home.slides.isNotEmpty()) {
        item { featuredSliderContent(home.slides, open) }
    }

    // Category chips, after the slider.
    if (home.categories.isNotEmpty()) {
        item { categoryChips(home, nav) }
    }

    // Latest stories not already in the slider (all of them if every one is):
    // a header, the first one, then up to five more as compact rows.
    val exclude = home.slides.map { it.id }.toSet()
    // If every latest story is already in the slider, the filter leaves nothing and ifEmpty falls
    // back to the full list. For example, slides {1, 2} and latest [1, 2] still show [1, 2].
    val latest = home.latest.filter { it.id !in exclude }
        .ifEmpty { home.latest }
    if (latest.isNotEmpty()) {
        item { latestHeader(nav) }
        item { openFirstArticle(open, latest) }
        // With 8 latest stories, this shows the 2nd to 6th as rows and never shows the 7th or 8th.
        // Keys must be unique in the list, so a repeated id in latest would clash. The "l" and "s"
        // prefixes keep these keys apart from section keys.
        items(latest.drop(1).take(5), key = { "l${it.id}" }) { row ->
            Box(Modifier.padding(horizontal = 16.dp), Alignment.TopStart) { ArticleRow(row, { open(row) }) }
        }
    }

    // Most read.
    if (home.popular.isNotEmpty()) {
        item { popularContent(home, open) }
    }

    // One row per category section.
    items(home.sections, key = { "s${it.category}" }) { section ->
        StoryRow(
            label = section.category,
            articles = section.articles,
            onViewAll = { openSectionTab(nav, section) },
            open = open,
        )
    }

    // Closing card at the end of the feed, shown when there are latest stories.
    if (latest.isNotEmpty()) {
        // This card depends on latest stories alone, so a feed with only sections or popular
        // stories ends without it.
        item { openExploreTab(nav) }
    }
}
