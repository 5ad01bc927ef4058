/*
 * Declares a suspending check for forced app updates, driven by a list of feature flag names.
 */
package com.valsaro.pr.mytmobile.update

import com.valsaro.coredata.heimdall.model.Features

interface TmoAppUpdateRepository {
    suspend fun checkAppForceUpdate(featureFlagNames: List<Features.FeatureFlagName>)
}
