/*
 * Wraps a single captured D_2 and, when invoked with no arguments, passes it to one of thirteen
 * home-screen open handlers chosen by kind. The caller supplies kind directly, so this one class
 * covers every target. The handler's result is returned unchanged.
 */
package com.fenvoro.app.ui.home;

import u1.D_2;

import X2.a_2;

/**
 * No-argument home screen navigation action; {@code kind} selects which one.
 */
public final class HomeScreenAction implements a_2 {
    /**
     * Values 0 to 11 select a specific target. 12 and every other value, negatives included, reach
     * openMilestones.
     */
    public final int kind;
    public final D_2 context;

    public HomeScreenAction(D_2 context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Cases 0 to 3 call handlers on the nested HomeScreen classes, and cases 4 onward call
            // HomeScreenKt directly.
            case 0: {
                return HomeScreenKt$HomeScreen$2$3$1$10.openOrdersTab(this.context);
            }
            // Cases 1 and 5 both call a method named openOrderTab, but on different classes.
            case 1: {
                return HomeScreenKt$HomeScreen$2$3$1$11.openOrderTab(this.context);
            }
            case 2: {
                return HomeScreenKt$HomeScreen$2$3$1$3.openDepositTab(this.context);
            }
            case 3: {
                return HomeScreenKt$HomeScreen$2$3$1$3.openWalletTab(this.context);
            }
            case 4: {
                return HomeScreenKt.openInbox(this.context);
            }
            case 5: {
                return HomeScreenKt.openOrderTab(this.context);
            }
            case 6: {
                return HomeScreenKt.openOrders(this.context);
            }
            case 7: {
                return HomeScreenKt.openDeposit(this.context);
            }
            case 8: {
                return HomeScreenKt.openTickets(this.context);
            }
            case 9: {
                return HomeScreenKt.openSms(this.context);
            }
            case 10: {
                return HomeScreenKt.openWhatsapp(this.context);
            }
            case 11: {
                return HomeScreenKt.openMarketplace(this.context);
            }
            default: {
                return HomeScreenKt.openMilestones(this.context);
            }
        }
    }
}
