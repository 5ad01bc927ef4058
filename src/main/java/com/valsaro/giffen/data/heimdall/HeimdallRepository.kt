/*
 * Contract for saving a feature flag's on/off action by name and reading it back as a nullable
 * Boolean.
 */
package com.valsaro.giffen.data.heimdall

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features

interface HeimdallRepository {
    suspend fun saveFeatureFlag(flag: String, action: FeatureFlag.Action)
    suspend fun getFeatureFlag(featureFlagName: Features.FeatureFlagName): Boolean?
}
