package com.fenvoro.app.ui.tools;

import O2.d_2;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.Load;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import l3.L_2;

import org.json.JSONObject;

public final class WaVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;

    public WaVm(Repository repo) {
        super(repo);
    }

    @Override
    public Object fetch(d_2 continuation) throws UnsupportedEncodingException {
        return getRepo().whatsapp(continuation);
    }

    /**
     * Replaces the current state with Ok(d) directly, without fetching. getState must return an
     * L_2, or the cast throws.
     */
    public final void set(JSONObject d) {
        l3.t_2 state = getState();
        Load.Ok ok = new Load.Ok(d);
        L_2 mutableLoadState = (L_2) state;
        mutableLoadState.i(null, ok);
    }
}
