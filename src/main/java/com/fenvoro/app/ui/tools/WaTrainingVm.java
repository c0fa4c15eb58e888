package com.fenvoro.app.ui.tools;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import kotlin.Triple;

import org.json.JSONObject;

public final class WaTrainingVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;
    /**
     * Created once per view model, and getChat returns this same instance every time, so callers
     * share it.
     */
    private final SnapshotStateList<Triple<String, String, Boolean>> chat;

    public WaTrainingVm(Repository repo) {
        super(repo);
        this.chat = new SnapshotStateList<>();
    }

    @Override
    public Object fetch(Continuation<? super JSONObject> continuation) throws UnsupportedEncodingException {
        return getRepo().waTraining(continuation);
    }

    public final SnapshotStateList<Triple<String, String, Boolean>> getChat() {
        return this.chat;
    }
}
