/*
 * Loads one blog page through LoadVm, which calls fetch and receives the page wrapped in Cached.
 */
package com.fenvoro.app.ui.blog;

import P2.Continuation;

import Z2.Intrinsics;

import com.fenvoro.app.data.BlogPage;
import com.fenvoro.app.data.Cached;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import org.json.JSONException;

public final class PageVm extends LoadVm<Cached<BlogPage>> {
    public static final int $stable = 8;

    public PageVm(Repository repo, String key) {
        super(repo);
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    private final String key;

    @Override
    public Object fetch(Continuation<? super Cached<BlogPage>> continuation) throws JSONException {
        // The key is fixed at construction, so every fetch from this view model requests the same
        // page from the repository's blog source; another page needs another instance.
        return getRepo().getBlog().page(this.key, continuation);
    }
}
