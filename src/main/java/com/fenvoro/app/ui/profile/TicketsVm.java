/*
 * A loading view model for the ticket list, built on LoadVm. Its fetch override returns the
 * repository's tickets call and passes the continuation through, so the suspending call can
 * resume.
 */
package com.fenvoro.app.ui.profile;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.data.Ticket;
import com.fenvoro.app.ui.LoadVm;

import kotlin.coroutines.Continuation;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class TicketsVm extends LoadVm<List<? extends Ticket>> {
    public TicketsVm(Repository repo) {
        super(repo);
    }

    @Override
    public Object fetch(Continuation continuation) throws UnsupportedEncodingException {
        return getRepo().tickets(continuation);
    }
}
