package com.fenvoro.app.data

import org.json.JSONObject

// --- Repositories ---

// Acesso ao blog/conteúdo (rotas blog/*): home, categorias, artigos, páginas e contato.
class BlogRepository(private val api: Api, val store: BlogStore) {

    // Faz a chamada da rede e, se der erro de conexão, serve a última cópia salva deste pedido.
    // Sem cópia salva, o erro é repassado.
    private suspend fun cached(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        sKey: String = path,
    ): Cached<JSONObject> {
        // A copy is saved only after a successful call, so a failed request never overwrites it.
        return try {
            val r = api.get(path, params)
            store.put(sKey, r.toString())     // grava a última versão obtida deste pedido
            Cached(r, false)
        } catch (e: ApiException) {
            // Recurso inexistente (404): apaga a cópia antiga.
            if (e.status == 404) store.drop(sKey)
            // Sem conexão: serve a última cópia deste pedido, se existir.
            val snap = if (e.isNetwork) store.get(sKey) else null
            // Only network errors fall back to the copy; a 404 has already dropped it, and other
            // errors are rethrown.
            if (snap != null) Cached(JSONObject(snap), true) else throw e
        }
    }

    suspend fun home(): Cached<BlogHome> { val c = cached("blog/home"); return Cached(BlogHome.from(c.data), c.offline) }

    // Página de conteúdo pelo identificador.
    suspend fun page(key: String): Cached<BlogPage> {
        val c = cached("blog/pages/$key")
        // This throws when data is missing, including in a saved copy.
        return Cached(BlogPage.from(c.data.getJSONObject("data")), c.offline)
    }

    suspend fun articles(q: String, category: String?, page: Int): Cached<Paged<ArticleSummary>> {
        // Só a primeira página sem busca é guardada (por categoria) para uso offline.
        val params = mapOf("q" to q.trim(), "category" to category, "page" to page, "per_page" to 20)
        val cacheable = page == 1 && q.isBlank()
        // The key includes the category because the default key, the path, would let categories
        // overwrite each other. Other pages call the network directly, with no fallback.
        val c: Cached<JSONObject> = if (cacheable) cached("blog/articles", params, sKey = "articles:${category.orEmpty()}")
                                    else Cached(api.get("blog/articles", params), false)
        return Cached(paged(c.data) { ArticleSummary.from(it) }, c.offline)
    }

    suspend fun article(id: String): Cached<ArticleDetail> {
        val c = cached("blog/articles/$id", sKey = "article:$id")
        return Cached(ArticleDetail.from(c.data.getJSONObject("data")), c.offline)
    }

    suspend fun categories(): List<BlogCategory> {
        // The offline flag is not returned here, and a missing data array gives an empty list.
        val arr = cached("blog/categories").data.optJSONArray("data") ?: return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            BlogCategory(o.optString("name"), o.int("count"))
        }
    }

    // Envia uma mensagem de contato.
    suspend fun contact(name: String, email: String, subject: String, message: String): String {
        val r = api.post("blog/contact", jsonOf("name" to name, "email" to email, "subject" to subject, "message" to message))
        return r.optString("message")  // mensagem devolvida pelo servidor
    }
}
