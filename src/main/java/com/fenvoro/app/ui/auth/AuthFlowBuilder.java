/*
 * Captures a coroutine scope, the Repository and several MutableState holders so that a tap can
 * start one of three account actions: requesting a reset code, verifying a code, or logging in.
 * Each constructor fixes it and fills the generic Object slots with states, text or callbacks.
 * invoke switches on it and casts those slots back for the matching static handler. The numbering
 * does not follow constructor order: the second constructor sets it to 2 and the third sets it to
 * 1.
 */
package com.fenvoro.app.ui.auth;

import O.MutableState;

import com.fenvoro.app.data.Repository;

import i3.CoroutineScope;

public final class AuthFlowBuilder implements X2.NoArgFunction {
    public final CoroutineScope From;
    public final MutableState Nationality;
    public final MutableState Service;
    public final MutableState avatar;
    public final Object isTrustManagerExtension;
    public final Repository repository;
    public final Object secondaryValue;
    public final Object trailingValue;
    public final int it;

    /**
     * it 0: all four trailing slots hold MutableState, and requestPasswordResetCode casts each
     * back as such.
     */
    public AuthFlowBuilder(CoroutineScope scope, MutableState firstState, MutableState secondState, Repository repository, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState) {
        this.it = 0;
        this.From = scope;
        this.Nationality = firstState;
        this.Service = secondState;
        this.repository = repository;
        this.avatar = thirdState;
        this.secondaryValue = fourthState;
        this.isTrustManagerExtension = fifthState;
        this.trailingValue = sixthState;
    }

    /**
     * it 2: onResult and onDone go into isTrustManagerExtension and trailingValue, and fourthState
     * goes into secondaryValue, which the login branch casts to MutableState.
     */
    public AuthFlowBuilder(CoroutineScope scope, MutableState firstState, MutableState secondState, Repository repository, X2.OneArgFunction onResult, X2.NoArgFunction onDone, MutableState thirdState, MutableState fourthState) {
        this.it = 2;
        this.From = scope;
        this.Nationality = firstState;
        this.Service = secondState;
        this.repository = repository;
        this.isTrustManagerExtension = onResult;
        this.trailingValue = onDone;
        this.avatar = thirdState;
        this.secondaryValue = fourthState;
    }

    /**
     * it 1: the text is kept in secondaryValue and cast to String for verifyCodeAsync, and the two
     * callbacks follow in the same slots as in the login case.
     */
    public AuthFlowBuilder(CoroutineScope scope, MutableState firstState, MutableState secondState, Repository repository, String text, X2.NoArgFunction onSuccess, X2.NoArgFunction onDone, MutableState thirdState) {
        this.it = 1;
        this.From = scope;
        this.Nationality = firstState;
        this.Service = secondState;
        this.repository = repository;
        this.secondaryValue = text;
        this.isTrustManagerExtension = onSuccess;
        this.trailingValue = onDone;
        this.avatar = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.it) {
            case 0:
                return AuthKt$Forgot$1.requestPasswordResetCode(this.From, this.Nationality, this.Service, this.repository, this.avatar, (MutableState) this.secondaryValue, (MutableState) this.isTrustManagerExtension, (MutableState) this.trailingValue);
            case 1:
                return AuthKt$TwoFactor$1.verifyCodeAsync(this.From, this.Nationality, this.Service, this.repository, (String) this.secondaryValue, (X2.NoArgFunction) this.isTrustManagerExtension, (X2.NoArgFunction) this.trailingValue, this.avatar);
            // Reached for it 2 and for any other value besides 0 and 1.
            default:
                return AuthKt.performLogin(this.From, this.Nationality, this.Service, this.repository, (X2.OneArgFunction) this.isTrustManagerExtension, (X2.NoArgFunction) this.trailingValue, this.avatar, (MutableState) this.secondaryValue);
        }
    }
}
