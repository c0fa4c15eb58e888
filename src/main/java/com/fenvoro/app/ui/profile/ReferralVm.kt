/*
 * Supplies the repository's referral data through LoadVm and starts loading when constructed.
 */
package com.fenvoro.app.ui.profile

import com.fenvoro.app.data.Referral
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.LoadVm

class ReferralVm(repo: Repository) : LoadVm<Referral>(repo) {
    override suspend fun fetch(): Referral {
        return repo.referral()
    }

    /**
     * Loading begins at construction, without any explicit call.
     */
    init {
        load()
    }
}
