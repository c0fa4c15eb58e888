/*
 * Loads one Order for a fixed id. LoadVm supplies the repository, and fetch asks Repository.order
 * for the id set at construction.
 */
package com.fenvoro.app.ui.orders;

import kotlin.coroutines.Continuation;

import com.fenvoro.app.data.Order;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public final class OrderVm extends LoadVm<Order> {
    public static final int $stable = 8;
    /**
     * The id is fixed at construction, so each instance only ever fetches the same order.
     */
    private final long id;

    public OrderVm(Repository repo, long id) {
        super(repo);
        this.id = id;
    }

    @Override
    public Object fetch(Continuation<? super Order> continuation) throws UnsupportedEncodingException, JSONException {
        return getRepo().order(this.id, continuation);
    }
}
