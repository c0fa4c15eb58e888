package com.fenvoro.app.ui.tools

import A2.d_2

import C.l0_2

import J0.M_2

import L.f4
import L.k4
import L.l4
import L.w2_2

import L2.D_2

import O.V_2
import O.Y0_2
import O.b0_2
import O.l_2
import O.n0_2

import a0.r_2

import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SecondaryButton
import com.fenvoro.app.ui.theme.LL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import q0.c_2

import t.h0_2
import t.i0_2

/**
 * Card content for paying a product with a mobile payment method.
 */
internal class MobileBuySheet(
    val ms: List<PaymentMethod>,
    val p: Product,
    val repo: Repository,
    val scope: CoroutineScope,
    val methodIdDelegate: b0_2,
    val phoneDelegate: b0_2,
    val errDelegate: b0_2,
    val proofDelegate: b0_2,
    val busyDelegate: b0_2,
    val waitingDelegate: b0_2,
) : (t.t_2, l_2, Int) -> Unit {
    override fun invoke(appCard: t.t_2, composer: l_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as O.p_2
            if (skipping.B()) {
                skipping.R()
                return
            }
        }
        val title = c_2.J(composer, R.string.market_pay_mobile)
        val typography: Y0_2 = l4.a
        val composerImpl = composer as O.p_2
        f4.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.k(typography) as k4).i, composer, 0, 0, 65534)
        composerImpl.W(-398424931)
        val emptyValue: V_2 = O.k_2.a
        val emptyModifier: a0.o_2 = a0.o_2.a
        // One row with a radio button per payment method.
        for (method in ms) {
            val verticalAlignment: a0.i_2 = a0.c_2.n
            val rowMeasurePolicy: i0_2 = h0_2.a(t.j_2.a, verticalAlignment, composerImpl, 48)
            val compositeKeyHash = composerImpl.P_3
            val localMap: n0_2 = composerImpl.m()
            val rowModifier: r_2 = a0.a_2.c(composerImpl, emptyModifier)
            val constructor: y0.h_2 = y0.i_2.b
            composerImpl.a0()
            if (composerImpl.O_3) {
                composerImpl.l(constructor)
            } else {
                composerImpl.k0()
            }
            O.b_2.w(composerImpl, y0.i_2.f, rowMeasurePolicy)
            O.b_2.w(composerImpl, y0.i_2.e, localMap)
            val setCompositeKeyHash: y0.g_2 = y0.i_2.g
            if (composerImpl.O_3 || composerImpl.L() != compositeKeyHash) {
                d_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            O.b_2.w(composerImpl, y0.i_2.d, rowModifier)
            // A method is selected only when its id equals the stored id. If the stored id matches
            // no method, no radio is checked.
            val selected = `BuySheet$lambda$54`(methodIdDelegate) == method.id
            composerImpl.W(-1633490746)
            // The select handler is rebuilt when the method changes, so it always writes that
            // row's id.
            val methodChanged = composerImpl.g(method)
            val cachedSelect = composerImpl.L()
            val onSelect: () -> Unit
            if (methodChanged || cachedSelect === emptyValue) {
                onSelect = { `BuySheet$lambda$55`(methodIdDelegate, method.id) }
                composerImpl.h0(onSelect)
            } else {
                onSelect = cachedSelect as () -> Unit
            }
            composerImpl.p(false)
            w2_2.a(selected, onSelect, null, false, null, composerImpl, 0)
            f4.b(method.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070)
            composerImpl.p(true)
        }
        composerImpl.p(false)
        // This is looked up again on every pass. It is null when no method is chosen or the stored
        // id is not in ms.
        val selectedMethod = ms.find { it.id == `BuySheet$lambda$54`(methodIdDelegate) }
        composerImpl.W(-398417338)
        // The phone field appears only for methods that need it, matching the phone key
        // MobilePayCoroutine puts.
        if (selectedMethod != null && selectedMethod.needsPhone) {
            val phone = `BuySheet$lambda$57`(phoneDelegate)
            val phoneLabel = c_2.J(composerImpl, R.string.mobile_money_number)
            val phoneIcon: n0.e_2 = D_2.v()
            val phoneKeyboard = l0_2(4, 0, 123)
            // The error is looked up under phone, the key used for this field when submitting.
            val phoneError = `BuySheet$lambda$66`(errDelegate)?.fields?.get("phone")
            composerImpl.W(5004770)
            val cachedPhoneChange = composerImpl.L()
            val onPhoneChange: (String) -> Unit
            // The handler is created on the first pass and reused after that.
            if (cachedPhoneChange === emptyValue) {
                onPhoneChange = { `BuySheet$lambda$58`(phoneDelegate, it) }
                composerImpl.h0(onPhoneChange)
            } else {
                onPhoneChange = cachedPhoneChange as (String) -> Unit
            }
            composerImpl.p(false)
            Field(phone, onPhoneChange, phoneLabel, null, phoneError, null, phoneKeyboard, false, false, 0, phoneIcon, false, null, composerImpl, 1572912, 0, 7080)
        }
        composerImpl.p(false)
        composerImpl.W(-398409352)
        if (selectedMethod != null && selectedMethod.needsProof) {
            val instructions = selectedMethod.instructions
            composerImpl.W(-398408082)
            // Instructions are optional. The banner is left out when a method gives none.
            if (instructions != null) {
                InfoBanner(instructions, null, null, null, null, composerImpl, 0, 30)
            }
            composerImpl.p(false)
            val proof = `BuySheet$lambda$60`(proofDelegate)
            composerImpl.W(5004770)
            val cachedProofChange = composerImpl.L()
            val onProofChange: (String) -> Unit
            if (cachedProofChange === emptyValue) {
                // The transaction reference is capped at 200 characters.
                onProofChange = { `BuySheet$lambda$61`(proofDelegate, it.take(200)) }
                composerImpl.h0(onProofChange)
            } else {
                onProofChange = cachedProofChange as (String) -> Unit
            }
            composerImpl.p(false)
            val proofLabel = c_2.J(composerImpl, R.string.transaction_reference)
            // The error is looked up under proof, matching the submitted key.
            val proofError = `BuySheet$lambda$66`(errDelegate)?.fields?.get("proof")
            Field(proof, onProofChange, proofLabel, null, proofError, null, null, false, false, 0, null, false, null, composerImpl, 48, 0, 8168)
        }
        composerImpl.p(false)
        t.c_2.c(composerImpl, androidx.compose.foundation.layout.c_2.e(emptyModifier, 8f))
        val payLabel = c_2.I(R.string.pay_amount, arrayOf<Any?>(Money.format(p.price, repo.state)), composerImpl)
        composerImpl.W(-1224400529)
        // onPay captures selectedMethod, scope, repo and p. It is rebuilt when any of them
        // changes, so a submit always uses the method chosen at that moment.
        val inputsChanged = composerImpl.g(selectedMethod) or composerImpl.i(scope) or composerImpl.i(repo) or composerImpl.g(p)
        val cachedPay = composerImpl.L()
        val onPay: () -> Unit
        if (!inputsChanged && cachedPay !== emptyValue) {
            onPay = cachedPay as () -> Unit
        } else {
            onPay = {
                if (selectedMethod != null) {
                    // Busy is set before launch so the button disables at once. The old error is
                    // cleared so stale field messages go away during the new attempt.
                    `BuySheet$lambda$64`(busyDelegate, true)
                    `BuySheet$lambda$67`(errDelegate, null)
                    scope.launch(
                        block = MobilePayCoroutine(
                            repo,
                            p,
                            selectedMethod,
                            phoneDelegate,
                            proofDelegate,
                            waitingDelegate,
                            errDelegate,
                            busyDelegate,
                        ),
                    )
                }
            }
            composerImpl.h0(onPay)
        }
        composerImpl.p(false)
        SecondaryButton(
            payLabel,
            onPay,
            androidx.compose.foundation.layout.c_2.a,
            selectedMethod != null && !`BuySheet$lambda$63`(busyDelegate),
            null,
            false,
            composerImpl,
            384,
            48,
        )
        val hint = c_2.J(composerImpl, R.string.market_pay_hint)
        val hintStyle: M_2 = (composerImpl.k(l4.a) as k4).l
        f4.b(hint, null, LL.getExtra(composerImpl, 6).faint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composerImpl, 0, 0, 65530)
    }
}
