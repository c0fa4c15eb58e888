package com.fenvoro.app.ui.tools;

import O2.d_2;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class WaTrainingVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;
    /**
     * Created once per view model, and getChat returns this same instance every time, so callers
     * share it.
     */
    private final Y.s_2 chat;

    public WaTrainingVm(Repository repo) {
        super(repo);
        this.chat = new Y.s_2();
    }

    @Override
    public Object fetch(d_2 continuation) throws UnsupportedEncodingException {
        return getRepo().waTraining(continuation);
    }

    public final Y.s_2 getChat() {
        return this.chat;
    }
}
