package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

/**
 * Sends a ticket or chat message. The constructor used sets kind, and kind fixes the runtime type
 * of payload.
 */
public final class TicketSettingsDelegate implements X2.a_2 {
    public final int kind;
    public final i3.t_2 scope;
    public final b0_2 flow;
    public final Repository repository;
    public final long timestamp;
    public final Object payload;
    public final s3 state;
    public final b0_2 secondaryFlow;

    /**
     * Sets kind 0. payload is a TicketVm and is cast back in invoke.
     */
    public TicketSettingsDelegate(i3.t_2 scope, b0_2 flow, Repository repository, long timestamp, TicketVm payload, s3 state, b0_2 secondaryFlow) {
        this.kind = 0;
        this.scope = scope;
        this.flow = flow;
        this.repository = repository;
        this.timestamp = timestamp;
        this.payload = payload;
        this.state = state;
        this.secondaryFlow = secondaryFlow;
    }

    /**
     * Sets kind 1. The argument order differs from the other constructor: state and secondaryFlow
     * come before payload, which is a b0_2 here.
     */
    public TicketSettingsDelegate(i3.t_2 scope, b0_2 flow, Repository repository, long timestamp, s3 state, b0_2 secondaryFlow, b0_2 payload) {
        this.kind = 1;
        this.scope = scope;
        this.flow = flow;
        this.repository = repository;
        this.timestamp = timestamp;
        this.state = state;
        this.secondaryFlow = secondaryFlow;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return SupportKt.sendTicketMessage(scope, flow, repository, timestamp, (TicketVm) payload, state, secondaryFlow);
            default: return WhatsAppScreensKt.sendChatMessage(scope, flow, repository, timestamp, state, secondaryFlow, (b0_2) payload);
        }
    }
}
