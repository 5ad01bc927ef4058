/*
 * Keeps the host's update repository once it has been set and forwards force-update checks to it;
 * until then, a check only logs a warning.
 */
package com.valsaro.giffen.data.update

import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository

class GiffenAppUpdateRepositoryImpl : GiffenAppUpdateRepository {
    private var tmoAppUpdateRepository: TmoAppUpdateRepository? = null

    /**
     * A later call replaces the repository given earlier.
     */
    override fun setTmoAppUpdateRepository(tmoAppUpdateRepository: TmoAppUpdateRepository) {
        this.tmoAppUpdateRepository = tmoAppUpdateRepository
    }

    override suspend fun checkAppForceUpdate(featureFlagNames: List<Features.FeatureFlagName>) {
        tmoAppUpdateRepository?.checkAppForceUpdate(featureFlagNames)
            ?: TmoLog.w("Giffen checkAppForceUpdate: no TmoAppUpdateRepository set")
    }
}
