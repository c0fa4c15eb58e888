package com.fenvoro.app.ui.tools;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.LoadVm;

import java.io.UnsupportedEncodingException;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * Loads through the repository's sms call as a JSONObject. The continuation is forwarded
 * unchanged.
 */
public final class SmsVm extends LoadVm<JSONObject> {
    public static final int $stable = 8;

    public SmsVm(Repository repo) {
        super(repo);
    }

    @Override
    public Object fetch(Continuation<? super JSONObject> continuation) throws UnsupportedEncodingException {
        return getRepo().sms(continuation);
    }
}
