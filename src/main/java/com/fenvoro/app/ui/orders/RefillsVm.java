/*
 * Loads refill data for LoadVm as a raw JSONObject, without the Cached wrapper that the blog view
 * models use.
 */
package com.fenvoro.app.ui.orders;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class RefillsVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;

    public RefillsVm(Repository repo) {
        super(repo);
        Intrinsics.checkNotNullParameter(repo, "repo");
    }

    @Override
    public Object fetch(Continuation<? super JSONObject> continuation) throws UnsupportedEncodingException {
        // Passes no key or filter, so every fetch makes the same repository call.
        return getRepo().refills(continuation);
    }
}
