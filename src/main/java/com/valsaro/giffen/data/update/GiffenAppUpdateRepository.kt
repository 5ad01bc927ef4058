package com.valsaro.giffen.data.update

import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository

/**
 * The host app hands over its update repository through GiffenInterface; until then a force-update
 * check does nothing.
 */
interface GiffenAppUpdateRepository {
    fun setTmoAppUpdateRepository(tmoAppUpdateRepository: TmoAppUpdateRepository)
    suspend fun checkAppForceUpdate(featureFlagNames: List<Features.FeatureFlagName>)
}
