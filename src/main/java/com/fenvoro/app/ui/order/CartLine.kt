package com.fenvoro.app.ui.order

import com.fenvoro.app.data.Service
import com.fenvoro.app.data.jsonOf
import org.json.JSONObject
import java.util.UUID
import kotlin.math.floor

/** One configured service in the order cart. */
data class CartLine(
    val id: String = UUID.randomUUID().toString(),
    val service: Service,
    val link: String,
    val quantity: Long?,
    val fields: Map<String, String> = emptyMap(),
    val runs: Int? = null,
    val interval: Int? = null,
) {
    /** The quantity the charge is computed on, multiplied by the run count
     *  (one run when none is set). When a field is the quantity source, its
     *  non-blank lines are counted; otherwise the chosen quantity is used,
     *  falling back to `min` for per-order services and to 0 elsewhere. */
    val billable: Long
        get() {
            val sourceKey = service.fields.firstOrNull { it.quantitySource }?.key
            val units = if (sourceKey != null) {
                // A missing or empty source field counts as zero units, so the charge is zero.
                fields[sourceKey].orEmpty().lines()
                    .count { it.isNotBlank() }.toLong()
            } else if (service.perOrder) {
                quantity ?: service.min
            } else {
                quantity ?: 0L
            }
            return units * (runs ?: 1)
        }

    /** Live preview of the charge. Per-order services charge the rate once
     *  per run; other services charge the rate per 1000 units, rounded half
     *  up. The result is scaled down by 10000. */
    val previewCharge: Double
        get() {
            val rate = service.rateMicro
            val charge = if (service.perOrder) {
                // Per-order charges ignore quantity and field lines, so only the run count scales
                // the rate.
                (rate * (runs ?: 1)).toDouble()
            } else {
                // Adding 500 before dividing rounds half up: a rate of 3 on 500 units gives
                // floor((1500 + 500) / 1000) = 2, previewed as 0.0002.
                floor((rate * billable + 500).toDouble() / 1000)
            }
            return charge / 10000.0
        }

    /** The per-line order object. */
    fun toJson(): JSONObject {
        // A blank link is sent as null.
        val o = jsonOf(
            "service_id" to service.id,
            "link" to (if (link.isBlank()) null else link),
        )
        // The quantity is only sent when the line or the service declares a quantity field.
        if (fields.any { it.key == "quantity" } || service.fields.any { it.key == "quantity" }) {
            val pq = quantity
            if (pq != null) o.put("quantity", pq)
        }
        // Link and quantity are sent as top-level keys, so they are left out of the fields object.
        val formFields = fields.filterKeys { it != "link" && it != "quantity" }
        if (formFields.isNotEmpty()) {
            o.put("fields", JSONObject(formFields))
        }
        // Runs and interval are only sent as a pair.
        if (runs != null && interval != null) {
            o.put("runs", runs)
            o.put("interval", interval)
        }
        return o
    }
}
