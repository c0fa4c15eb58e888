/*
 * Pairs the wallet's deposit payments with its transaction list.
 */
package com.fenvoro.app.ui.wallet

import com.fenvoro.app.data.Payment
import com.fenvoro.app.data.Tx

data class WalletData(val deposits: List<Payment>, val txs: List<Tx>)
