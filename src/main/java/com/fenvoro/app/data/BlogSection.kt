package com.fenvoro.app.data

// Seção da home: categoria + artigos.

data class BlogSection(
    val category: String,
    val articles: List<ArticleSummary>,
)
