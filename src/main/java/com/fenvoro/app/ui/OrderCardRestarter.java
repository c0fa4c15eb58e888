/*
 * Bundles the arguments of one screen-redraw call so it can be replayed later with a composer and
 * change flags. The mode picks which of nine recompose functions runs, and the three untyped slots
 * are cast to that function's parameter types. The slot names do not describe their contents,
 * which vary by mode.
 */
package com.fenvoro.app.ui;

import O.Composer;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.Order;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.ui.auth.AuthKt;
import com.fenvoro.app.ui.main.MainShellKt;
import com.fenvoro.app.ui.orders.OrdersScreenKt;
import com.fenvoro.app.ui.tools.MarketplaceScreenKt;
import com.fenvoro.app.ui.tools.PaymentWaitKt;
import com.fenvoro.app.ui.tools.Product;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

import java.util.List;

import l3.t_2;

import org.json.JSONObject;

import X2.Function0;
import X2.Function1;
import X2.Function2;

public final class OrderCardRestarter implements Function2 {
    public final int mode;
    public final Object registration;
    public final Object order;
    public final Object tokenConsumed;
    /**
     * Passed unchanged as the trailing int of every recompose call.
     */
    public final int key;

    /**
     * Short form always sets mode 4 and stores order in registration and repository in order,
     * matching the reads in case 4: new OrderCardRestarter(o, r, cb, 7) later calls
     * recomposeOrderScreen(o, r, cb, 7, ...).
     */
    public OrderCardRestarter(Order order, Repository repository, Function0 callback, int key) {
        this.mode = 4;
        this.registration = order;
        this.order = repository;
        this.tokenConsumed = callback;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Case 4 sits after case 7 only in the text, since the switch matches by value; the
        // default covers 8 and every other mode outside 0–7.
        return switch (this.mode) {
            case 0 -> {
                yield AppRootKt.recomposeAppRoot((Repository)this.order, (t_2)this.registration, (t_2)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 1 -> {
                yield AuthKt.recomposeConfigAuthScreen((AppConfigData)this.order, (Function0)this.registration, (Function0)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 2 -> {
                yield AuthKt.recomposeTextAuthScreen((String)this.order, (Function0)this.registration, (Function0)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 3 -> {
                yield MainShellKt.recomposeMainShell((AppConfigData)this.order, (t_2)this.registration, (t_2)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 5 -> {
                yield MarketplaceScreenKt.recomposeProductList((String)this.order, (List)this.registration, (Function0)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 6 -> {
                yield MarketplaceScreenKt.recomposeProductDetails((Product)this.order, (Function1)this.registration, (Function0)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 7 -> {
                yield PaymentWaitKt.recomposePaymentWait((JSONObject)this.order, (Function0)this.registration, (Function1)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            case 4 -> {
                yield OrdersScreenKt.recomposeOrderScreen((Order)this.registration, (Repository)this.order, (Function0)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
            default -> {
                yield WhatsAppScreensKt.recomposeWhatsAppScreen((String)this.order, (String)this.registration, (Function1)this.tokenConsumed, this.key, (Composer)composer, (Integer)changed);
            }
        };
    }

    /**
     * General form: first goes to order and second to registration, the reverse of the short form,
     * so mode 4 built here needs the repository first and the order second.
     */
    public OrderCardRestarter(Object first, Object second, Object third, int key, int mode) {
        this.mode = mode;
        this.order = first;
        this.registration = second;
        this.tokenConsumed = third;
        this.key = key;
    }
}
