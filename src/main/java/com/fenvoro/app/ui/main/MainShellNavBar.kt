/*
 * Draws the main shell's tab bar, visible only while the current route is null or listed in
 * Routes.TABS. Every entry of tabs becomes one item, selected when its route equals the current
 * route. Tapping an unselected item calls switchTab with the nav object; tapping the selected one
 * does nothing. Both the bar and each item take their arguments from the current value of d0_2.a,
 * cast to b0_2.
 */
package com.fenvoro.app.ui.main

import L.J2
import L.b0_2
import L.d0_2
import L.e1_2
import L.q4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import l.I
import v1.D_2
import L.j2_2

internal class MainShellNavBar(private val route: String?, private val nav: D_2) {
    @Composable
    fun Content() {
        // A null route also shows the bar, so it stays visible when no route is set.
        val show = route == null || route in Routes.TABS
        // Both functions return their input unchanged, so 48 gives 48; remember keeps the same
        // reference across recompositions.
        val enterSlideOffset = remember { ::intIdentityOne }
        val exitSlideOffset = remember { ::intIdentityTwo }
        androidx.compose.animation.b_2.c(
            show,
            null,
            I.e(enterSlideOffset).a(I.b(null, 3)),
            I.f(exitSlideOffset).a(I.c(null, 3)),
            null,
        ) {
            val schemeLocal = d0_2.a
            j2_2.a(
                null,
                (schemeLocal.current as b0_2).p,
                0L,
                0,
                null,
            ) {
                for (item in tabs) {
                    val selected = route == item.route
                    // Keyed on selected, nav and item, so the click lambda is rebuilt only when
                    // one of them changes.
                    val onClick = remember(selected, nav, item) {
                        { if (!selected) switchTab(nav, item.route) }
                    }
                    val itemSchemeLocal = d0_2.a
                    val t = (itemSchemeLocal.current as b0_2).c
                    j2_2.b(
                        this,
                        selected,
                        onClick,
                        {
                            // The selected item shows item.selected as its image; every other item
                            // shows item.icon.
                            e1_2.a(
                                if (selected) item.selected else item.icon,
                                null,
                                null,
                                0L
                            )
                        },
                        null,
                        false,
                        {
                            q4.b(
                                l2.b_2.z(item.label),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                1,
                                0,
                                null
                            )
                        },
                        false,
                        J2.j(
                            (itemSchemeLocal.current as b0_2).a,
                            (itemSchemeLocal.current as b0_2).a,
                            t,
                        ),
                    )
                }
            }
        }
    }

    private fun intIdentityOne(it: Int): Int = it

    private fun intIdentityTwo(it: Int): Int = it
}
