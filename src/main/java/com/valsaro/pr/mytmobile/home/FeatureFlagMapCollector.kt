/*
 * Maps each upstream repository result to one Boolean for the tab bar redesign flag and forwards
 * it to the wrapped collector. An error result or a missing flag gives false, and only an ON
 * action gives true.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class FeatureFlagMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The unchecked cast throws ClassCastException if upstream emits anything other than a
        // RepositoryResult.
        val isTabBarRedesignEnabled: Boolean = when (val result = value as RepositoryResult<*, *>) {
            is RepositoryResult.Error<*> -> {
                TmoLog.e("<Home> Error while reading redesignedTabBar flag with ErrorCode: ${result.errorCode}")
                false
            }
            is RepositoryResult.Success<*> -> {
                TmoLog.d("<Home> fetch Heimdall success: ${result.data}")
                // Success data must be Features, or this cast throws.
                val featureFlag = (result.data as Features).getFeatureFlag(Features.FeatureFlagName.TABBAR_REDESIGN)
                featureFlag?.action == FeatureFlag.Action.ON
            }
        }
        collector.emit(isTabBarRedesignEnabled)
    }
}
