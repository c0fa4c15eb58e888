/*
 * Zero-argument handler that passes the captured summary to the given open callback.
 */
package com.fenvoro.app.ui.blog

import com.fenvoro.app.data.ArticleSummary

private class StoryOpenAction(
    private val open: (ArticleSummary) -> Unit,
    private val summary: ArticleSummary
) : () -> Unit {

    override fun invoke() {
        open.invoke(summary)
    }
}
