package com.fenvoro.app.ui.orders;

import O2.d_2;

import com.fenvoro.app.data.Order;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Loads a single order; the id is fixed at construction and never changes.
 */
public final class OrderVm extends LoadVm<Order> {
    public static final int $stable = 8;
    private final long id;

    public OrderVm(Repository repo, long id) {
        super(repo);
        this.id = id;
    }

    @Override
    public Object fetch(d_2 continuation) throws UnsupportedEncodingException, JSONException {
        return getRepo().order(this.id, continuation);
    }
}
