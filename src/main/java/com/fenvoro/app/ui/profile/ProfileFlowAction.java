/*
 * A no-argument callback behind four actions: revokeKey (kind 0), selectLanguage (kind 1),
 * confirmDeleteDialog (kind 2) and referralAction (kind 3). Each constructor fixes kind and
 * spreads its arguments over the shared fields, so first, extra and session change type between
 * kinds. invoke casts them back for that kind's branch and passes the scope, state cell and
 * repository straight through.
 */
package com.fenvoro.app.ui.profile;

import L.s3;

import O.b0_2;

import android.content.Context;

import com.fenvoro.app.data.ApiKey;
import com.fenvoro.app.data.Repository;

import i3.t_2;

import X2.a_2;

public final class ProfileFlowAction implements a_2 {
    public final int kind;
    /**
     * Holds a Context for kinds 1 and 3, a b0_2 for kind 2, and an ApiKey for kind 0.
     */
    public final Object extra;
    /**
     * Holds the String given to selectLanguage for kind 1, a b0_2 for kind 2, a ReferralVm for
     * kind 3 and a KeysVm for kind 0.
     */
    public final Object first;
    public final t_2 scope;
    /**
     * Holds a b0_2 for kind 1 and an s3 for every other kind.
     */
    public final Object session;
    public final b0_2 state;
    public final Repository repo;

    public ProfileFlowAction(String str, t_2 scope, Context context, b0_2 stateCell, b0_2 stateCell2, Repository repository) {
        this.kind = 1;
        this.first = str;
        this.scope = scope;
        this.extra = context;
        this.state = stateCell;
        this.session = stateCell2;
        this.repo = repository;
    }

    public ProfileFlowAction(t_2 scope, b0_2 stateCell, b0_2 stateCell2, Repository repository, s3 snackHost, b0_2 stateCell3) {
        this.kind = 2;
        this.scope = scope;
        this.state = stateCell;
        this.first = stateCell2;
        this.repo = repository;
        this.session = snackHost;
        this.extra = stateCell3;
    }

    public ProfileFlowAction(t_2 scope2, b0_2 stateCell, Repository repository, s3 snackHost, ReferralVm referralVm, Context context) {
        this.kind = 3;
        this.scope = scope2;
        this.state = stateCell;
        this.repo = repository;
        this.session = snackHost;
        this.first = referralVm;
        this.extra = context;
    }

    public ProfileFlowAction(t_2 scope2, b0_2 stateCell, KeysVm keysVm, Repository repository, ApiKey apiKey, s3 snackHost) {
        this.kind = 0;
        this.scope = scope2;
        this.state = stateCell;
        this.first = keysVm;
        this.repo = repository;
        this.extra = apiKey;
        this.session = snackHost;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KeysVm keysVm = (KeysVm) this.first;
                Repository repository = this.repo;
                return ProfileKt$ApiKeysScreen$6$2.revokeKey(this.scope, this.state, keysVm, repository, (ApiKey) this.extra, (s3) this.session);
            case 1:
                Context context = (Context) this.extra;
                b0_2 stateCell = this.state;
                return ProfileKt$SettingsScreen$4.selectLanguage((String) this.first, this.scope, context, stateCell, (b0_2) this.session, this.repo);
            case 2:
                Repository repository2 = this.repo;
                return ProfileKt.confirmDeleteDialog(this.scope, this.state, (b0_2) this.first, repository2, (s3) this.session, (b0_2) this.extra);
            // Only the ReferralVm constructor sets kind 3. The constructors set only 0 to 3, so
            // this branch runs only for that constructor.
            default:
                ReferralVm referralVm = (ReferralVm) this.first;
                Repository repository3 = this.repo;
                s3 snackHost = (s3) this.session;
                b0_2 stateCell2 = this.state;
                t_2 scope2 = this.scope;
                return ProfileKt.referralAction(scope2, stateCell2, repository3, snackHost, referralVm, (Context) this.extra);
        }
    }
}
