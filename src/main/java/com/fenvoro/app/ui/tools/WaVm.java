package com.fenvoro.app.ui.tools;

import kotlin.coroutines.Continuation;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.Load;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

public final class WaVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;

    public WaVm(Repository repo) {
        super(repo);
    }

    @Override
    public Object fetch(Continuation<? super JSONObject> continuation) throws UnsupportedEncodingException {
        return getRepo().whatsapp(continuation);
    }

    /**
     * Replaces the current state with Ok(d) directly, without fetching.
     */
    public final void set(JSONObject d) {
        MutableStateFlow<Load<JSONObject>> state = getState();
        Load.Ok<JSONObject> ok = new Load.Ok<>(d);
        state.setValue(ok);
    }
}
