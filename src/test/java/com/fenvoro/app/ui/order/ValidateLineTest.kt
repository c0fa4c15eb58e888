/*
 * Checks the order line's pure rules without a screen or a server. validateLine answers with a map
 * from field key to an error string resource, empty when the line passes; lineErrors picks one
 * line's messages out of a 422 ApiException; and CartLine.previewCharge prices a line. The private
 * builders give a valid default line, so each assertion changes one input and expects one named
 * error.
 */
package com.fenvoro.app.ui.order

import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Service
import com.fenvoro.app.data.ServiceField
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order line's rules: validateLine, lineErrors and the previewed charge. */
class ValidateLineTest {
    private fun field(key: String, type: String = "text", required: Boolean = true, source: Boolean = false) =
        ServiceField(key, type, key, required, null, null, emptyList(), source)

    /**
     * Defaults are a url link field and a number quantity field, 100 to 50000 units, and rateMicro
     * 12000 beside the price string "1.20". The charges below fit rateMicro / 10000 as the price
     * per 1000 units (12000 → 1.20).
     */
    private fun service(
        fields: List<ServiceField> = listOf(field("link", "url"), field("quantity", "number")),
        perOrder: Boolean = false, rateMicro: Long = 12000, min: Long = 100, max: Long = 50000,
    ) = Service(1, 1, null, null, null, "Followers", null, "1.20", rateMicro, perOrder, min, max,
        false, null, false, true, null, fields)

    private fun check(s: Service = service(), link: String = "https://instagram.com/demo", quantity: Long? = 1000,
                      fields: Map<String, String> = emptyMap(), runs: Int? = null, interval: Int? = null) =
        CartVmKt.validateLine(s, link, quantity, fields, runs, interval)

    @Test
    fun linkAndQuantity() {
        assertEquals(emptyMap<String, Int>(), check())
        // A whitespace-only link counts as missing, not as malformed.
        assertEquals(mapOf("link" to R.string.err_required), check(link = "  "))
        // A link without a scheme is rejected as malformed.
        assertEquals(mapOf("link" to R.string.err_link), check(link = "instagram.com/demo"))
        assertEquals(mapOf("quantity" to R.string.err_min), check(quantity = 99))
        assertEquals(mapOf("quantity" to R.string.err_max), check(quantity = 50001))
        // A missing quantity is required, not out of range.
        assertEquals(mapOf("quantity" to R.string.err_required), check(quantity = null))
        // Per-order services skip the range.
        assertEquals(emptyMap<String, Int>(), check(service(listOf(field("link", "url")), perOrder = true, min = 1, max = 1), quantity = null))
    }

    @Test
    fun quantitySourceFieldsAndDripFeed() {
        // This service has no quantity field, so the source-flagged textarea supplies the count.
        val comments = service(listOf(field("link", "url"), field("comments", "textarea", source = true)), min = 5, max = 500)
        // Two non-blank lines are two units, under the minimum of five; the error sits on the source field.
        assertEquals(mapOf("comments" to R.string.err_min), check(comments, quantity = null, fields = mapOf("comments" to "a\n\nb")))
        assertEquals(emptyMap<String, Int>(), check(comments, quantity = null, fields = mapOf("comments" to "a\nb\nc\nd\ne")))
        // Runs and interval go together once either is given.
        assertEquals(mapOf("interval" to R.string.err_interval), check(runs = 5))
        // With both given, a single run is refused.
        assertEquals(mapOf("runs" to R.string.err_runs), check(runs = 1, interval = 10))
        assertEquals(emptyMap<String, Int>(), check(runs = 1000, interval = 10080))
    }

    @Test
    fun lineErrorsKeepOnlyTheirIndex() {
        val e = ApiException(422, "validation_error", "Check the lines.",
            mapOf("items.1.link" to "bad link", "items.10.link" to "other", "items.1.quantity" to "too few"))
        assertEquals(mapOf("link" to "bad link", "quantity" to "too few"), CartVmKt.lineErrors(e, 1))
        assertEquals(emptyMap<String, String>(), CartVmKt.lineErrors(e, 2))
    }

    @Test
    fun previewChargeRoundsHalfUpAndCountsRuns() {
        // 1000 units at 1.20 per 1000 cost 1.20.
        assertEquals(1.2, CartLine(service = service(), link = "", quantity = 1000).previewCharge, 1e-9)
        // Five runs of 1000 are charged as 5000.
        assertEquals(6.0, CartLine(service = service(), link = "", quantity = 1000, runs = 5, interval = 10).previewCharge, 1e-9)
        // 500 × 3 / 10,000,000 = 0.00015, rounded half up to four decimals gives 0.0002.
        assertEquals(0.0002, CartLine(service = service(rateMicro = 3), link = "", quantity = 500).previewCharge, 1e-9)
        // A per-order price ignores quantity: 150000 / 10000 = 15 per run, and 2 runs make 30.
        assertEquals(30.0, CartLine(service = service(perOrder = true, rateMicro = 150000), link = "", quantity = null, runs = 2, interval = 5).previewCharge, 1e-9)
    }
}
