package com.fenvoro.app.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.fenvoro.app.data.Money
import com.fenvoro.app.data.Repository

/** Cart bar with the line count and the summed preview charge; opens checkout on tap. */
@Composable
internal fun OrderCartBarContent(
    repo: Repository,
    nav: NavController,
    lines: State<List<CartLine>>,
) {
    val count = lines.value.size
    // Starting at 0.0 means an empty cart shows a zero total instead of failing.
    var sum = 0.0
    for (line in lines.value) {
        sum += line.previewCharge
    }
    // The total is formatted from the Double's string form, e.g. 1.5 + 2.25 gives "3.75".
    val total = Money.format(sum.toString(), repo.state)
    CartBar(count, total, { nav.navigate("checkout") })
}
