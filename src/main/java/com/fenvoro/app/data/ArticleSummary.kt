/*
 * Turns one feed item's JSON into an ArticleSummary and back again. The from method reads each
 * field by its snake_case key, and toJson writes the same keys, so its output can be passed back
 * into from.
 */
package com.fenvoro.app.data

import org.json.JSONArray
import org.json.JSONObject

/** Feed/list item. */
data class ArticleSummary(
    val id: Long,
    val slug: String,
    val kind: String,
    val title: String,
    val excerpt: String?,
    val imageUrl: String?,
    val category: String?,
    val tags: List<String>,
    val author: String?,
    val publishedAt: String?,
    val readingMinutes: Int,
    val featured: Boolean,
) {
    companion object {
        fun from(j: JSONObject): ArticleSummary {
            val tg = j.optJSONArray("tags")
            val tags = buildList {
                // The list always has one entry per array element, because optString turns a
                // non-string element into its string form rather than skipping it. An absent
                // "tags" key gives an empty list.
                if (tg != null) for (i in 0 until tg.length()) add(tg.optString(i))
            }
            return ArticleSummary(
                id = j.long("id"),
                slug = j.optString("slug"),
                kind = j.optString("kind", "blog"),
                title = j.optString("title"),
                excerpt = j.str("excerpt"),
                imageUrl = j.str("image_url"),
                category = j.str("category"),
                tags = tags,
                author = j.str("author"),
                publishedAt = j.str("published_at"),
                readingMinutes = j.int("reading_minutes", 1),
                featured = j.bool("featured"),
            )
        }
    }

    /** JSON form of this summary, using the same keys as [from]. */
    fun toJson(): JSONObject = jsonOf(
        "id" to id, "slug" to slug, "kind" to kind, "title" to title,
        "excerpt" to excerpt, "image_url" to imageUrl, "category" to category,
        "tags" to JSONArray(tags), "author" to author, "published_at" to publishedAt,
        "reading_minutes" to readingMinutes, "featured" to featured,
    )
}
