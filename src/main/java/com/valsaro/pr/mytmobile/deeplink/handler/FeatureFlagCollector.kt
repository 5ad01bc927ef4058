/*
 * Handles the result of a feature-flag fetch. On success, it passes three flags to the logging,
 * performance-trace and silent network-auth settings, then starts onboarding if the supplied flow
 * is an OnboardingFlow. It records a successful start in the shared AtomicReference. On an error,
 * it only logs a warning. emit hands each value straight to handleResult.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import com.valsaro.cardengine.coredata.onboarding.OnboardingFlow
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import com.valsaro.pr.mytmobile.onboarding.OnBoardingActivity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the fetched feature flags and then starts the onboarding flow.
 */
class FeatureFlagCollector(
    val onboardingFlow: Any?,
    val sourceActivity: Activity,
    val isNavigationSuccessful: AtomicReference<Boolean?>
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) =
        handleResult(value)

    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        // Any result that is neither Error nor Success falls through to the else branch, which
        // does nothing and leaves isNavigationSuccessful unchanged.
        when (result) {
            is RepositoryResult.Error -> TmoLog.w("<NetworkAuth> Error on fetching network auth notification flags: $result.apiError.message")
            is RepositoryResult.Success -> {
                LogSettings.setFeatureState(
                    result.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK)
                )
                TmoFirebasePerformance.setCustomTracesFeatureState(
                    result.data.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES)
                )
                NetAuthSettings.setSilentNetAuthFeatureState(
                    result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT)
                )
                // The three settings are applied before this check, so they take effect even when
                // navigation fails. Only a successful onboarding start sets the shared flag to
                // true. Otherwise the flag keeps whatever value the caller put in it.
                if (onboardingFlow is OnboardingFlow) {
                    OnBoardingActivity.startOnBoarding(sourceActivity, onboardingFlow)
                    isNavigationSuccessful.set(true)
                } else {
                    TmoLog.w("<Deeplink> Onboarding Navigation failed, Flows is either null or is not instance of OnBoardingFLows: $onboardingFlow")
                }
            }
            else -> Unit
        }
    }
}
