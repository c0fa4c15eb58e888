/*
 * A no-argument callback for three form submissions: createKeyClick (kind 0), saveAccountDetails
 * (kind 1) and submitNewTicket (kind 2). Every constructor fills scope, state and repo in the same
 * way. The other fields hold different things per kind, so holder, device and extraC are typed
 * Object and are cast back in invoke.
 */
package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import Y.s_2;

import com.fenvoro.app.data.Repository;

import i3.t_2;

import u1.D_2;

import X2.a_2;

public final class ProfileScreenLambda implements a_2 {
    public final int kind;
    public final t_2 scope;
    public final b0_2 state;
    public final b0_2 state2;
    public final Repository repo;
    /**
     * Holds an s3 for kinds 0 and 1 and a b0_2 for kind 2.
     */
    public final Object holder;
    public final b0_2 extraA;
    public final b0_2 extraB;
    public final Object device;
    /**
     * Holds a KeysVm for kind 0 and a b0_2 for kinds 1 and 2.
     */
    public final Object extraC;

    public ProfileScreenLambda(t_2 scope, b0_2 state, b0_2 state2, Repository repository, s3 snackHost, D_2 navhandle, b0_2 stateCell, b0_2 stateCell2, b0_2 stateCell3) {
        this.kind = 1;

        this.scope = scope;
        this.state = state;
        this.state2 = state2;
        this.repo = repository;
        this.holder = snackHost;
        this.device = navhandle;
        this.extraA = stateCell;
        this.extraB = stateCell2;
        this.extraC = stateCell3;
    }

    /**
     * Kind 2: the last b0_2 goes into holder, and invoke passes it as the final argument of
     * submitNewTicket.
     */
    public ProfileScreenLambda(t_2 scope, b0_2 state, b0_2 state2, Repository repository, D_2 device, b0_2 extraA, b0_2 extraB, b0_2 extraC, b0_2 stateCell) {
        this.kind = 2;

        this.scope = scope;
        this.state = state;
        this.state2 = state2;
        this.repo = repository;
        this.device = device;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.holder = stateCell;
    }

    /**
     * Kind 0 places the cells differently. The first trailing b0_2 goes to state2, the next two to
     * extraA and extraB. device receives the s_2 and extraC the KeysVm.
     */
    public ProfileScreenLambda(t_2 scope, b0_2 state, Repository repository, s_2 setCell, KeysVm keysVm, s3 snackHost, b0_2 stateCell, b0_2 stateCell2, b0_2 stateCell3) {
        this.kind = 0;

        this.scope = scope;
        this.state = state;
        this.repo = repository;
        this.device = setCell;
        this.extraC = keysVm;
        this.holder = snackHost;
        this.state2 = stateCell;
        this.extraA = stateCell2;
        this.extraB = stateCell3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object holder = this.holder;
                b0_2 stateCell = this.state2;
                return ProfileKt$ApiKeysScreen$3.createKeyClick(scope, state, this.repo, (s_2) device, (KeysVm) extraC, (s3) holder, stateCell, extraA, extraB);
            case 1:
                Repository repository = this.repo;
                D_2 navhandle = (D_2) this.device;
                b0_2 stateCell2 = this.extraA;
                return ProfileKt.saveAccountDetails(scope, state, this.state2, repository, (s3) this.holder, navhandle, stateCell2, this.extraB, (b0_2) this.extraC);
            default:
                D_2 navhandle2 = (D_2) this.device;
                b0_2 stateCell3 = this.extraA;
                b0_2 stateCell4 = this.extraB;
                return SupportKt.submitNewTicket(scope, state, this.state2, this.repo, navhandle2, stateCell3, stateCell4, (b0_2) this.extraC, (b0_2) this.holder);
        }
    }
}
