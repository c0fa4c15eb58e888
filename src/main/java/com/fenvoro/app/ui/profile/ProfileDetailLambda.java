/*
 * A two-argument composable callback shared by two renderers. Kind 0, from the constructor that
 * takes an n0.e_2 and an a_2, draws a profile row. Kind 1, from the all-values constructor, draws
 * a WhatsApp bubble. The fields repo and action change type with kind. repo holds an n0.e_2 for
 * kind 0 and a String for kind 1. action holds an a_2 for kind 0 and a String for kind 1.
 */
package com.fenvoro.app.ui.profile;

import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

import O.l_2;

import X2.a_2;

public final class ProfileDetailLambda implements X2.e_2 {
    public final int kind;
    public final String label;
    public final String detail;
    public final boolean flag;
    public final Object action;
    public final int first;
    public final int second;
    /**
     * Typed Object because its content differs by kind; invoke casts it to match.
     */
    public final Object repo;

    public ProfileDetailLambda(n0.e_2 modifier, String label, String detail, boolean flag, a_2 action, int first, int second) {
        this.kind = 0;
        this.repo = modifier;
        this.label = label;
        this.detail = detail;
        this.flag = flag;
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                l_2 rowComposer = (l_2) composerArg;
                int rowFlags = ((Integer) flagsArg).intValue();
                int first = this.first;
                int second = this.second;
                return ProfileKt.rowContent((n0.e_2) this.repo, this.label, this.detail, this.flag, (a_2) this.action, first, second, rowComposer, rowFlags);
            default:
                l_2 bubbleComposer = (l_2) composerArg;
                int bubbleFlags = ((Integer) flagsArg).intValue();
                int first2 = this.first;
                int second2 = this.second;
                return WhatsAppScreensKt.bubble(this.flag, this.label, this.detail, (String) this.repo, (String) this.action, first2, second2, bubbleComposer, bubbleFlags);
        }
    }

    /**
     * The kind-1 constructor is the only one that puts Strings into repo and action, which matches
     * the casts in the default branch.
     */
    public ProfileDetailLambda(int first, int second, boolean flag, String label, String detail, String repo, String action) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.label = label;
        this.detail = detail;
        this.repo = repo;
        this.action = action;
    }
}
