package com.fenvoro.app.ui.wallet

import com.fenvoro.app.data.PaymentMethod
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm

/** Loads the available payment methods as soon as it is created. */
class MethodsVm(repo: Repository) : LoadVm<List<PaymentMethod>>(repo) {
    /**
     * Starts loading at construction, so screens never need to trigger the first fetch.
     */
    init { load() }
    override suspend fun fetch(): List<PaymentMethod> = repo.paymentMethods()
}
