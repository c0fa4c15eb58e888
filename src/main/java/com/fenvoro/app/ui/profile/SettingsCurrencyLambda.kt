package com.fenvoro.app.ui.profile

import L.f4
import L.w2_2
import a0.c_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Currency
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t.h0_2

// Content of the currency picker dialog: a scrollable radio row per configured currency.
internal class SettingsCurrencyLambda(
    private val cfg: AppConfigData,
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val currency: State<Currency?>,
    private val pickCur: MutableState<Boolean>,
) : (O.l_2, Int) -> Unit {
    override fun invoke(composer: O.l_2, i: Int): Unit {
        if ((i and 3) == 2 && (composer as O.p_2).B()) {
            composer.R()
        } else {
            // The scroll modifier wraps the whole column, so a long currency list scrolls inside
            // the dialog.
            val scrollModifier = U1.b_2.A(a0.o_2.a, U1.b_2.z(composer), true)
            val composerImpl = composer as O.p_2
            // Column node
            val columnPolicy = t.r_2.a(t.j_2.c, c_2.p, composer, 0)
            val columnHash = composerImpl.P_3
            val columnLocals = composerImpl.m()
            val columnModifier = a0.a_2.c(composer, scrollModifier)
            val columnFactory = y0.i_2.b
            composerImpl.a0()
            if (composerImpl.O_3) {
                composerImpl.l(columnFactory)
            } else {
                composerImpl.k0()
            }
            O.b_2.w(composer, y0.i_2.f, columnPolicy)
            O.b_2.w(composer, y0.i_2.e, columnLocals)
            val columnSetHash = y0.i_2.g
            if (composerImpl.O_3 || composerImpl.L() != columnHash) {
                A2.d_2.s(columnHash, composerImpl, columnHash, columnSetHash)
            }
            O.b_2.w(composer, y0.i_2.d, columnModifier)
            composerImpl.W(-1207197915)
            cfg.currencies.forEach { c ->
                // Row node filling the width, items centered vertically
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                val rowPolicy = h0_2.a(t.j_2.a, c_2.n, composer, 48)
                val rowHash = composerImpl.P_3
                val rowLocals = composerImpl.m()
                val rowModifier = a0.a_2.c(composer, fillWidth)
                val rowFactory = y0.i_2.b
                composerImpl.a0()
                if (composerImpl.O_3) {
                    composerImpl.l(rowFactory)
                } else {
                    composerImpl.k0()
                }
                O.b_2.w(composer, y0.i_2.f, rowPolicy)
                O.b_2.w(composer, y0.i_2.e, rowLocals)
                val rowSetHash = y0.i_2.g
                if (composerImpl.O_3 || composerImpl.L() != rowHash) {
                    A2.d_2.s(rowHash, composerImpl, rowHash, rowSetHash)
                }
                O.b_2.w(composer, y0.i_2.d, rowModifier)
                // With no currency loaded, currency.value?.code is null, so no row with a non-null
                // code shows as selected.
                val isSelected = currency.value?.code == c.code
                composerImpl.W(-1224400529)
                // Remembered click handler, recreated when its inputs change
                val changed = composerImpl.i(scope) or composerImpl.i(repo) or composerImpl.g(c)
                var o = composerImpl.L()
                if (changed || o === O.k_2.a) {
                    // The handler does not set currency itself. The selected radio moves only when
                    // the currency state changes after setCurrency.
                    val setPickedCur: () -> Unit = {
                        pickCur.value = false
                        scope.launch { repo.setCurrency(c.code) }
                    }
                    composerImpl.h0(setPickedCur)
                    o = setPickedCur
                }
                composerImpl.p(false)
                w2_2.a(isSelected, o as () -> Unit, null, false, null, composer, 0)
                // A code of "EUR" with the name "Euro" is shown as "EUR · Euro".
                f4.b(c.code + " \u00b7 " + c.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composerImpl.p(true)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
