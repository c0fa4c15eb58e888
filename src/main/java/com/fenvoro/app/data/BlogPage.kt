package com.fenvoro.app.data

import org.json.JSONObject

// --- Blog pages (blog/pages/{key}) ---
data class BlogPage(
    val key: String,
    val title: String,
    val blocks: List<Block>,
    val email: String?,   // endereço de e-mail da página, se houver
    val form: Boolean,    // página exibe o formulário de contato
    val webUrl: String?,  // endereço da versão web
) {
    companion object {
        /**
         * A missing key or title becomes an empty string instead of failing.
         */
        fun from(j: JSONObject) = BlogPage(
            key = j.optString("key"),
            title = j.optString("title"),
            blocks = Block.list(j.optJSONArray("blocks")),
            email = j.str("email"),
            form = j.bool("form"),
            webUrl = j.str("web_url"),
        )
    }
}
