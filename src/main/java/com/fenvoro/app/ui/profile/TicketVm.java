/*
 * A loading view model for one ticket, built on LoadVm. Its fetch override asks the repository for
 * the ticket with the id fixed at construction.
 */
package com.fenvoro.app.ui.profile;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.data.Ticket;
import com.fenvoro.app.ui.LoadVm;

import kotlin.coroutines.Continuation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public final class TicketVm extends LoadVm<Ticket> {
    private final long id;

    public TicketVm(Repository repo, long id) {
        super(repo);
        this.id = id;
    }

    @Override
    public Object fetch(Continuation continuation) throws UnsupportedEncodingException, JSONException {
        return getRepo().ticket(this.id, continuation);
    }
}
