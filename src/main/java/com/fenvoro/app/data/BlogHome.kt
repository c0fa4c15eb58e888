/*
 * Holds the content for a blog landing screen and builds it from a single JSON object. Missing
 * arrays become empty lists, and entries that are not objects are dropped. ArticleSummary.from
 * parses each article.
 */
package com.fenvoro.app.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * Slides and sections default to empty, so callers may leave them out.
 */
data class BlogHome(
    val featured: ArticleSummary?,
    val latest: List<ArticleSummary>,
    val popular: List<ArticleSummary>,
    val categories: List<BlogCategory>,
    val slides: List<ArticleSummary> = emptyList(),
    val sections: List<BlogSection> = emptyList(),
) {
    companion object {
        /**
         * mapNotNull skips array entries that are not JSON objects.
         */
        private fun summaries(a: JSONArray?): List<ArticleSummary> =
            if (a == null) emptyList() else (0 until a.length()).mapNotNull { a.optJSONObject(it)?.let(ArticleSummary::from) }

        fun from(j: JSONObject): BlogHome {
            // This is parsed first because slides falls back to it. A missing or non-object value
            // gives null.
            val featured = j.optJSONObject("featured")?.let(ArticleSummary::from)
            // Without slides, the featured article (if any) becomes the only slide.
            val slides = summaries(j.optJSONArray("slides")).ifEmpty { listOfNotNull(featured) }
            return BlogHome(
                featured = featured,
                latest = summaries(j.optJSONArray("latest")),
                popular = summaries(j.optJSONArray("popular")),
                categories = j.optJSONArray("categories")?.let { a ->
                    (0 until a.length()).mapNotNull { a.optJSONObject(it)?.let { o -> BlogCategory(o.optString("name"), o.int("count")) } }
                } ?: emptyList(),
                slides = slides,
                sections = j.optJSONArray("sections")?.let { a ->
                    (0 until a.length()).mapNotNull {
                        // A section with no articles array is kept, with an empty article list.
                        a.optJSONObject(it)?.let { o ->
                            BlogSection(o.optString("category"), summaries(o.optJSONArray("articles")))
                        }
                    }
                } ?: emptyList(),
            )
        }
    }
}
