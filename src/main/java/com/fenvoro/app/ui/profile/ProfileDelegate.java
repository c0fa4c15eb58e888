package com.fenvoro.app.ui.profile;

import u1.D_2;

// Runs one of the profile and support navigation actions, chosen by kind.
public final class ProfileDelegate implements X2.a_2 {
    /**
     * kind selects the action in invoke. Any value above 26 or below 0 falls to the default
     * branch, so a bad kind runs the last support action instead of failing.
     */
    public final int kind;
    public final D_2 owner;

    public ProfileDelegate(D_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The numbering is positional. Inserting or reordering a case changes which action every
        // existing caller gets, so new kinds should only be appended.
        switch (kind) {
            case 0: return ProfileKt$ProfileScreen$2$2$1$2$1.onClick(owner);
            case 1: return ProfileKt$ProfileScreen$2$2$1$3$1.onFirstClick(owner);
            case 2: return ProfileKt$ProfileScreen$2$2$1$3$1.onSecondClick(owner);
            case 3: return ProfileKt$ProfileScreen$2$2$1$3$1.onThirdClick(owner);
            case 4: return ProfileKt$ProfileScreen$2$2$1$3$1.onFourthClick(owner);
            case 5: return ProfileKt$ProfileScreen$2$2$1$4$1.onFirstClick(owner);
            case 6: return ProfileKt$ProfileScreen$2$2$1$4$1.onSecondClick(owner);
            case 7: return ProfileKt$ProfileScreen$2$2$1$4$1.onThirdClick(owner);
            case 8: return ProfileKt$ProfileScreen$2$2$1$4$1.onFourthClick(owner);
            case 9: return ProfileKt$ProfileScreen$2$2$1$4$1.onFifthClick(owner);
            case 10: return ProfileKt$ProfileScreen$2$2$1$4$1.onSixthClick(owner);
            case 11: return ProfileKt$ProfileScreen$2$2$1$4$1.onSeventhClick(owner);
            case 12: return ProfileKt$ProfileScreen$2$2$1$4$1.onEighthClick(owner);
            case 13: return SupportKt$TicketsScreen$2$2.onClick(owner);
            case 14: return SupportKt$TicketsScreen$2$4.onClick(owner);
            case 15: return SupportKt$TicketsScreen$2$5$1$3.onClick(owner);
            case 16: return ProfileKt.navigateFirst(owner);
            case 17: return ProfileKt.navigateSecond(owner);
            case 18: return ProfileKt.navigateThird(owner);
            case 19: return ProfileKt.navigateFourth(owner);
            case 20: return ProfileKt.navigateFifth(owner);
            case 21: return ProfileKt.navigateSixth(owner);
            case 22: return ProfileKt.navigateSeventh(owner);
            case 23: return ProfileKt.navigateEighth(owner);
            case 24: return ProfileKt.navigateNinth(owner);
            case 25: return SupportKt.navigateFirst(owner);
            case 26: return SupportKt.navigateSecond(owner);
            default: return SupportKt.navigateThird(owner);
        }
    }
}
