/*
 * Checks MainActivity.destinationFromPath, which turns an App Link path under /app into a
 * destination code. A numeric id after orders or support becomes part of the code, as in order:12.
 * A non-numeric id, the bare /app path and unknown paths fall back to a broader code.
 */
package com.fenvoro.app

import org.junit.Assert.assertEquals
import org.junit.Test

/** App Link paths map to destination codes (MainActivity.destinationFromPath). */
class DestinationTest {
    private fun d(path: String) = MainActivity.destinationFromPath(path)

    @Test
    fun appLinkPathsMapToDestinations() {
        assertEquals("order:12", d("/app/orders/12"))
        assertEquals("orders", d("/app/orders"))
        // The id abc is not a number, so the id is dropped and the link opens the orders list
        // instead of failing.
        assertEquals("orders", d("/app/orders/abc"))
        assertEquals("wallet", d("/app/funds"))
        assertEquals("wallet", d("/app/transactions"))
        assertEquals("ticket:7", d("/app/support/7"))
        assertEquals("support", d("/app/support"))
        assertEquals("referrals", d("/app/refer"))
        assertEquals("profile", d("/app/account"))
        assertEquals("order_new", d("/app/new-order"))
        assertEquals("sms", d("/app/sms"))
        assertEquals("whatsapp", d("/app/whatsapp"))
        assertEquals("marketplace", d("/app/marketplace"))
        assertEquals("milestones", d("/app/milestones"))
        assertEquals("inbox", d("/app/notifications"))
        assertEquals("home", d("/app"))
        assertEquals("home", d("/app/unknown"))
    }
}
