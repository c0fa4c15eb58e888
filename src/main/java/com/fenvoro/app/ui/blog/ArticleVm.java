/*
 * Loads one blog article through LoadVm, which calls fetch and receives the article detail wrapped
 * in Cached.
 */
package com.fenvoro.app.ui.blog;

import P2.Continuation;

import Z2.Intrinsics;

import com.fenvoro.app.data.ArticleDetail;
import com.fenvoro.app.data.Cached;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import org.json.JSONException;

public final class ArticleVm extends LoadVm<Cached<ArticleDetail>> {
    public static final int $stable = 8;
    private final String slug;

    public ArticleVm(Repository repo, String slug) {
        super(repo);
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.slug = slug;
    }

    @Override
    public Object fetch(Continuation<? super Cached<ArticleDetail>> continuation) throws JSONException {
        // The slug is fixed at construction, so every fetch from this view model asks the
        // repository's blog source for the same article; another article needs another instance.
        return getRepo().getBlog().article(this.slug, continuation);
    }
}
