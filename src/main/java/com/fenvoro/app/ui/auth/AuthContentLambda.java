/*
 * Packs the arguments of one of five composable calls into a two-argument function that is invoked
 * later with a composer and an integer flag word. Each constructor stores its arguments in the
 * shared Object fields in its own slot order and fixes the it code. invoke switches on it, casts
 * the slots back to the types that call needs and forwards the stored changed and defaults masks
 * along with the composer. A constructor's slot order must match the casts in its case, or invoke
 * fails with ClassCastException.
 */
package com.fenvoro.app.ui.auth;

import a0.Modifier;

import com.fenvoro.app.data.Category;
import com.fenvoro.app.ui.components.ComponentsKt;
import com.fenvoro.app.ui.components.HeadersKt;
import com.fenvoro.app.ui.order.OrderScreenKt;
import com.fenvoro.app.ui.tools.WhatsAppScreensKt;

public final class AuthContentLambda implements X2.TwoArgFunction {
    public final Object From;
    public final int MaleProfile;
    public final Object Nationality;
    public final Object Service;
    public final String avatar;
    public final int it;
    public final int defaultMask;

    /**
     * The caller picks kind here, normally 0 or a default value. Case 0 casts first to a
     * NoArgFunction and second to a TwoArgFunction. The default copyRow case casts first to String
     * and second to Modifier.
     */
    public AuthContentLambda(String label, String text, Object first, Object second, int changed, int defaults, int kind) {
        this.it = kind;
        this.avatar = label;
        this.From = text;
        this.Service = first;
        this.Nationality = second;
        this.MaleProfile = changed;
        this.defaultMask = defaults;
    }

    /**
     * Fixes it to 1 for actionRow. The modifier goes into Nationality and onClick into Service,
     * matching the casts in case 1.
     */
    public AuthContentLambda(String label, Modifier modifier, String text, X2.NoArgFunction onClick, int changed, int defaults) {
        this.it = 1;
        this.avatar = label;
        this.Nationality = modifier;
        this.From = text;
        this.Service = onClick;
        this.MaleProfile = changed;
        this.defaultMask = defaults;
    }

    /**
     * Fixes it to 2 for invokeBackHeader. Here From holds the Modifier and Nationality the content
     * function, the reverse of the actionRow layout.
     */
    public AuthContentLambda(String label, X2.NoArgFunction onClick, Modifier modifier, X2.ThreeArgFunction content, int changed, int defaults) {
        this.it = 2;
        this.avatar = label;
        this.Service = onClick;
        this.From = modifier;
        this.Nationality = content;
        this.MaleProfile = changed;
        this.defaultMask = defaults;
    }

    /**
     * Fixes it to 3 for launchServiceLoad. The Category sits in From, while avatar carries the
     * label as in every other case.
     */
    public AuthContentLambda(Category category, String label, X2.NoArgFunction onClick, X2.OneArgFunction onSelect, int changed, int defaults) {
        this.it = 3;
        this.From = category;
        this.avatar = label;
        this.Service = onClick;
        this.Nationality = onSelect;
        this.MaleProfile = changed;
        this.defaultMask = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.it) {
            case 0:
                // flags arrives boxed and is unboxed with intValue, so a null flags throws
                // NullPointerException.
                return AuthKt.renderAuthScaffold(this.avatar, (String) this.From, (X2.NoArgFunction) this.Service, (X2.TwoArgFunction) this.Nationality, this.MaleProfile, this.defaultMask, (O.Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComponentsKt.actionRow(this.avatar, (Modifier) this.Nationality, (String) this.From, (X2.NoArgFunction) this.Service, this.MaleProfile, this.defaultMask, (O.Composer) composer, ((Integer) flags).intValue());
            case 2:
                return HeadersKt.invokeBackHeader(this.avatar, (X2.NoArgFunction) this.Service, (Modifier) this.From, (X2.ThreeArgFunction) this.Nationality, this.MaleProfile, this.defaultMask, (O.Composer) composer, ((Integer) flags).intValue());
            case 3:
                return OrderScreenKt.launchServiceLoad((Category) this.From, this.avatar, (X2.NoArgFunction) this.Service, (X2.OneArgFunction) this.Nationality, this.MaleProfile, this.defaultMask, (O.Composer) composer, ((Integer) flags).intValue());
            // Any it outside 0 to 3 reaches copyRow, and only the general constructor can set such
            // a value.
            default:
                return WhatsAppScreensKt.copyRow(this.avatar, (String) this.From, (String) this.Service, (Modifier) this.Nationality, this.MaleProfile, this.defaultMask, (O.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
