package com.fenvoro.app.ui.tools;

import L.s3;

import O.b0_2;

import com.fenvoro.app.data.Repository;

/**
 * The payload type depends on kind: a b0_2 for kinds 0 and 1, an s3 for any other value. A
 * mismatch throws ClassCastException in invoke.
 */
public final class WaChatDelegate implements X2.a_2 {
    public final int kind;
    public final i3.t_2 scope;
    public final Repository repository;
    public final long chatId;
    public final b0_2 flow;
    public final Object payload;

    /**
     * chatId is passed unchanged to every action.
     */
    public WaChatDelegate(i3.t_2 scope, Repository repository, long chatId, b0_2 flow, Object payload, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.chatId = chatId;
        this.flow = flow;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Repository repository = this.repository;
        final long chatId = this.chatId;
        final i3.t_2 scope = this.scope;
        final b0_2 flow = this.flow;
        final Object payload = this.payload;
        switch (kind) {
            case 0: return WhatsAppScreensKt$WaChatScreen$3$3.launchRequest(scope, repository, chatId, flow, (b0_2) payload);
            case 1: return WhatsAppScreensKt.launchChatRequest(scope, repository, chatId, flow, (b0_2) payload);
            default: return WhatsAppScreensKt.launchChatRequestWithSnackbar(scope, repository, chatId, flow, (s3) payload);
        }
    }
}
