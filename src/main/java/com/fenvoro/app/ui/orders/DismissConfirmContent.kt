package com.fenvoro.app.ui.orders

import L.y2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenvoro.app.data.OrderItem

internal class DismissConfirmContent(
    private val confirmCancel: MutableState<OrderItem?>
) {
    @Composable
    fun Content() {
        // Dismissing only clears the pending item; no request is sent.
        val dismissConfirm: () -> Unit = remember {
            { confirmCancel.value = null }
        }
        val composableLambda = `ComposableSingletons$OrderDetailScreenKt`.INSTANCE.`getLambda$_1350855220$app_release`()
        y2_2.i(dismissConfirm, content = composableLambda)
    }
}
