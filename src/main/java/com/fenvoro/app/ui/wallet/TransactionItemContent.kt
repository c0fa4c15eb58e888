/*
 * Renders the entry at index as a TxRow, and the cast throws if that entry is not a Tx.
 */
package com.fenvoro.app.ui.wallet

import androidx.compose.runtime.Composable
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Tx

@Composable
fun transactionItemContent(items: List<Any?>, index: Int, repo: Repository) {
    val tx = items[index] as Tx
    TxRow(tx, repo)
}
