/*
 * Formats amount strings for display using AppState's selected or base currency. format multiplies
 * by the currency's rate and passes the result to fmt for digits, symbol and sign. formatBase
 * formats the amount unconverted in the base currency, and toBase divides by the rate to give a
 * four-decimal string.
 */
package com.fenvoro.app.data

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

object Money {
    fun base(state: AppState): Currency {
        val code = state.config.value?.baseCurrency ?: "USD"
        return state.config.value?.currencies?.firstOrNull { it.code == code }
            ?: Currency(code, code, "$", 1.0, "before", 2)
    }

    fun fmt(amount: Double, cur: Currency): String {
        // Nonzero magnitudes under one keep up to four decimals: 0.00123 with decimals 2 prints
        // 0.0012.
        val dec = if (abs(amount) > 0 && abs(amount) < 1) maxOf(cur.decimals, 4) else cur.decimals
        val nf = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = minOf(dec, cur.decimals)
            maximumFractionDigits = dec
        }
        val n = nf.format(abs(amount))
        val sym = cur.symbol.ifEmpty { cur.code }
        // Multi-character symbols get a space, so CHF 5.00 but $5.00.
        val s = if (cur.position == "after") "$n ${sym}" else "$sym${if (sym.length > 1) " " else ""}$n"
        return "${if (amount < 0) "−" else ""}$s"
    }

    fun format(usdAmount: String?, state: AppState, cur: Currency? = state.currency.value): String {
        val n = usdAmount?.toDoubleOrNull() ?: 0.0
        val c = cur ?: base(state)
        return fmt(n * c.rate, c)
    }

    fun formatBase(usdAmount: String?, state: AppState): String =
        fmt(usdAmount?.toDoubleOrNull() ?: 0.0, base(state))

    fun toBase(displayed: Double, state: AppState): String {
        val c = state.currency.value ?: base(state)
        return "%.4f".format(Locale.US, displayed / c.rate)
    }
}
