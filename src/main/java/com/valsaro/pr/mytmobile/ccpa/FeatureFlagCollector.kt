/*
 * Consumes Heimdall feature fetch results and applies them. On success it pushes the Splunk
 * logging, performance trace and silent network auth flags into their settings objects. It then
 * stores the Meta tracking and Do Not Sell flags on the shared CcpaManager and reprocesses the Do
 * Not Sell settings. On an error it only reprocesses. Meta tracking is applied at once only for an
 * authenticated session.
 */
package com.valsaro.pr.mytmobile.ccpa

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagCollector(private val manager: CcpaManager)
    : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleFeatureResult(value)
    }

    private suspend fun handleFeatureResult(result: RepositoryResult<Features, CommonApiError>) {
        // Results that are neither Error nor Success fall through to the empty branch and change
        // nothing.
        when {
            result is RepositoryResult.Error -> {
                TmoLog.w("<CCPA> fetch Heimdall error: $result.apiError.message")
                // Reprocessing all of the Do Not Sell/Opt In analytics settings
                manager.onGetDoNotSellFlags()
            }
            result is RepositoryResult.Success -> {
                TmoLog.d("<CCPA> fetch Heimdall success: ${result.data}")
                LogSettings.setFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
                TmoFirebasePerformance.setCustomTracesFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
                NetAuthSettings.setSilentNetAuthFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))

                // A missing flag, or any action other than ON, yields false, so Meta tracking
                // defaults to off.
                manager.isMetaTrackingFeatureEnabled = result.data.getFeatureFlag(Features.FeatureFlagName.META_SDK_TRACKING)?.action == FeatureFlag.Action.ON
                TmoLog.d("MetaSDK fetch Heimdall flag: ${manager.isMetaTrackingFeatureEnabled}")
                if(manager.authMode.isAuthenticated()) {
                    manager.applyMetaTracking(manager.isMetaTrackingFeatureEnabled)
                }

                // Reprocessing all of the Do Not Sell/Opt In analytics settings
                manager.isDoNotSellFeatureEnabled =
                    result.data.getFeatureFlag(Features.FeatureFlagName.CCPA_DNS)?.action == FeatureFlag.Action.ON
                // Runs after isDoNotSellFeatureEnabled is assigned, so the manager already holds
                // the fresh value when reprocessing.
                manager.onGetDoNotSellFlags()
            }
            else -> {}
        }
    }
}
