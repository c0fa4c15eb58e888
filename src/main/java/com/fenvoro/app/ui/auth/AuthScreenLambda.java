/*
 * Stores two Object arguments and a changed mask for eight different two-parameter composables,
 * ranging from the forgot-password screen to order, marketplace, WhatsApp-tool and wallet rows.
 * The Service code picks the target. invoke casts From and MaleProfile to that target's parameter
 * types and passes Nationality as the changed mask, together with the composer and the unboxed
 * flags. Because the fields are untyped, a wrong pairing of Service and arguments only surfaces at
 * invoke, as a ClassCastException.
 */
package com.fenvoro.app.ui.auth;

import a0.Modifier;

import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.ui.order.OrderScreenKt;
import com.fenvoro.app.ui.tools.MarketplaceScreenKt;
import com.fenvoro.app.ui.tools.WaVm;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;
import com.fenvoro.app.ui.wallet.WalletScreensKt;

public final class AuthScreenLambda implements X2.TwoArgFunction {
    public final Object From;
    public final Object MaleProfile;
    public final int Nationality;
    public final int Service;

    /**
     * The parameter order is nationality, service, from, maleProfile, unlike the field order.
     * Callers pass the changed mask first and the kind code second.
     */
    public AuthScreenLambda(int nationality, int service, Object from, Object maleProfile) {
        this.Service = service;
        this.From = from;
        this.MaleProfile = maleProfile;
        this.Nationality = nationality;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.Service) {
            case 0:
                return AuthKt.renderForgot((AppConfigData) this.From, (X2.NoArgFunction) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            case 1:
                return OrderScreenKt.invokeTag((n0.ImageVector) this.From, (String) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            case 2:
                return OrderScreenKt.invokeServiceRow((com.fenvoro.app.data.Service) this.From, (X2.NoArgFunction) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            case 3:
                return MarketplaceScreenKt.productImageEntry((com.fenvoro.app.ui.tools.Product) this.From, (Modifier) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            case 4:
                return WhatsAppScreensKt.languagePicker((String) this.From, (X2.OneArgFunction) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            case 5:
                return WhatsAppScreensKt.businessTab((org.json.JSONObject) this.From, (WaVm) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            // Cases 6 and 7 both expect a Repository in MaleProfile but take different records in
            // From, a Tx or a Payment.
            case 6:
                return WalletScreensKt.transactionRow((com.fenvoro.app.data.Tx) this.From, (com.fenvoro.app.data.Repository) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
            // Service 7 and any unmatched code reach paymentRow.
            default:
                return WalletScreensKt.paymentRow((com.fenvoro.app.data.Payment) this.From, (com.fenvoro.app.data.Repository) this.MaleProfile, this.Nationality, (O.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
