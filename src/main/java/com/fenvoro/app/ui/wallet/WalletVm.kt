package com.fenvoro.app.ui.wallet

import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm

class WalletVm(repo: Repository) : LoadVm<WalletData>(repo) {
    /**
     * Failures from deposits or transactions still propagate out of fetch.
     */
    override suspend fun fetch(): WalletData {
        // The current user is requested first; a failure here does not stop the wallet from loading.
        runCatching { repo.me() }
        // Page 1 only, keeping at most 5 deposits and 8 transactions.
        return WalletData(
            deposits = repo.deposits(page = 1).data.take(5),
            txs = repo.transactions(page = 1).data.take(8),
        )
    }
}
