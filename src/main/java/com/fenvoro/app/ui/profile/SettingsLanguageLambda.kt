package com.fenvoro.app.ui.profile

import L.f4
import L.w2_2
import a0.c_2
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t.h0_2

// Content of the language picker dialog: one radio row per entry of LANGS.
internal class SettingsLanguageLambda(
    private val scope: CoroutineScope,
    private val repo: Repository,
    private val ctx: Context,
    private val lang: MutableState<String>,
    private val pickLang: MutableState<Boolean>,
) : (O.l_2, Int) -> Unit {
    override fun invoke(composer: O.l_2, i: Int): Unit {
        if ((i and 3) == 2 && (composer as O.p_2).B()) {
            composer.R()
        } else {
            val composerImpl = composer as O.p_2
            // Column node
            val columnPolicy = t.r_2.a(t.j_2.c, c_2.p, composer, 0)
            val columnHash = composerImpl.P_3
            val columnLocals = composerImpl.m()
            val columnModifier = a0.a_2.c(composer, a0.o_2.a)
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
            composerImpl.W(-1987375630)
            // Rows follow the order of LANGS, and a code appears selected only when it equals
            // lang.value exactly.
            LANGS.forEach { (code, labelRes) ->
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
                val isSelected = lang.value == code
                composerImpl.W(-1224400529)
                // Remembered click handler, recreated when its inputs change
                val changed = composerImpl.g(code) or composerImpl.i(scope) or composerImpl.i(repo) or composerImpl.i(ctx)
                var o = composerImpl.L()
                if (changed || o === O.k_2.a) {
                    // The state is updated and the picker closed synchronously, before the
                    // repository write, so the dialog closes without waiting for the coroutine.
                    val setLanguage: () -> Unit = {
                        lang.value = code
                        pickLang.value = false
                        scope.launch {
                            // An empty code clears the stored session language instead of saving
                            // an empty string.
                            if (code.length > 0) {
                                repo.setLanguage(code)
                            } else {
                                repo.session.language = null
                            }
                        }
                        if (Build.VERSION.SDK_INT >= 33) {
                            ctx.getSystemService(LocaleManager::class.java)?.setApplicationLocales(
                                if (code.length == 0) LocaleList.getEmptyLocaleList() else LocaleList.forLanguageTags(code)
                            )
                        }
                    }
                    composerImpl.h0(setLanguage)
                    o = setLanguage
                }
                composerImpl.p(false)
                w2_2.a(isSelected, o as () -> Unit, null, false, null, composer, 0)
                f4.b(q0.c_2.J(composer, labelRes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composerImpl.p(true)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
