/*
 * Holds the business details as nullable strings, built from a JSON object by the companion's
 * from, which reads one snake_case key per property.
 */
package com.fenvoro.app.data

import org.json.JSONObject

/** The business details printed on the records' invoices and receipts (records/profile). */
data class BusinessProfile(
    val businessName: String?,
    val ownerName: String?,
    val businessPhone: String?,
    val businessEmail: String?,
    val businessLocation: String?,
    val taxId: String?,
    val invoiceFooter: String?,
    val invoiceDesign: String?,
) {
    companion object {
        /**
         * Each property reads a fixed key through str, so renaming a property leaves its key
         * unchanged; only these eight keys are read.
         */
        fun from(j: JSONObject) = BusinessProfile(
            businessName = j.str("business_name"),
            ownerName = j.str("owner_name"),
            businessPhone = j.str("business_phone"),
            businessEmail = j.str("business_email"),
            businessLocation = j.str("business_location"),
            taxId = j.str("tax_id"),
            invoiceFooter = j.str("invoice_footer"),
            invoiceDesign = j.str("invoice_design"),
        )
    }
}
