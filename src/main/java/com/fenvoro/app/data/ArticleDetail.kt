/*
 * Builds an article's detail view from one JSON object. It takes the header fields from that same
 * object through ArticleSummary.from, and parses the content blocks through Block.list. It also
 * maps each related entry to its own ArticleSummary.
 */
package com.fenvoro.app.data

import org.json.JSONObject

data class ArticleDetail(
    val summary: ArticleSummary,
    val blocks: List<Block>,
    val shareUrl: String?,
    val related: List<ArticleSummary>,
    val updatedAt: String?,
) {
    companion object {
        fun from(j: JSONObject): ArticleDetail {
            // The summary is read from the top level of the same object, not from a nested key.
            val s = ArticleSummary.from(j)
            val blocks = Block.list(j.optJSONArray("blocks"))
            val share = j.str("share_url")
            val ra = j.optJSONArray("related")
            val rel = buildList {
                if (ra != null) for (i in 0 until ra.length()) {
                    // optJSONObject yields null for entries that are not objects, so those are
                    // dropped. A missing "related" array gives an empty list.
                    ra.optJSONObject(i)?.let { add(ArticleSummary.from(it)) }
                }
            }
            val u = j.str("updated_at")
            return ArticleDetail(s, blocks, share, rel, u)
        }
    }
}
