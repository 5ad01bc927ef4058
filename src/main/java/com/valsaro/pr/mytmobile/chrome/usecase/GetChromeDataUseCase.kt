/*
 * Builds the chrome flow in two stages. It first reads feature flags, applies several of them to
 * global settings and works out whether onboarding is on, then switches to a repository flow. With
 * onboarding off it calls getChrome; with it on, it builds a request through the supplied callback
 * and sends that. A flag fetch that fails or throws still leads to getChrome.
 */
package com.valsaro.pr.mytmobile.chrome.usecase

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.cardengine.chrome.ChromeRepository
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestDTO
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class GetChromeDataUseCase(
    private val chromeRepository: ChromeRepository,
    private val getFeaturesUseCase: GetFeaturesUseCase
) {
    suspend operator fun invoke(
        language: String,
        getChromeRequest: (suspend () -> ChromeRequestDTO)
    ): Flow<RepositoryResult<Chrome, CommonApiError>> = getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.CHROME_DATA_USECASE).catch { e ->
        TmoLog.e("<Chrome> GetChromeUseCase -> Heimdall getFeatures - got exception: $e")
        // Sits before map, so it catches only exceptions from the feature flow; the error it emits
        // becomes false below, so chrome is still fetched without onboarding.
        emit(RepositoryResult.Error(null, 0))
    }.map { result ->

        // Applies the feature flags and yields whether onboarding is enabled
        return@map when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<Chrome> fetch Heimdall success: ${result.data}")
                // These settings are global and are set as a side effect before the chrome fetch
                // begins.
                LogSettings.setFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
                TmoFirebasePerformance.setCustomTracesFeatureState(
                    result.data.getFeatureFlag(
                        Features.FeatureFlagName.PERFORMANCE_TRACES
                    )
                )
                NetAuthSettings.setSilentNetAuthFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))
                // True only when the onboarding flag exists and its action is ON; a missing flag
                // yields null, which is unequal to ON, so the result is false.
                result.data.getFeatureFlag(Features.FeatureFlagName.ONBOARDING)?.action == FeatureFlag.Action.ON
            }
            is RepositoryResult.Error -> {
                TmoLog.e("<Chrome> GetChromeUseCase -> Heimdall getFeatures - got error: ${result.errorBody}")
                false
            }
        }

    }.flatMapConcat { onboardingEnabled ->
        TmoLog.d("<Chrome> GetChromeUseCase -> onboarding is: $onboardingEnabled")
        // flatMapConcat collects each inner repository flow to completion before it handles the
        // next flag result.
        if (!onboardingEnabled) {
            TmoLog.d("<Chrome> GetChromeUseCase -> ChromeRepository getData")
            chromeRepository.getChrome(language)
        } else {
            // The request is built lazily, only on the onboarding path, and the callback may
            // suspend.
            val chromeRequest = getChromeRequest.invoke()
            TmoLog.d("<Chrome> GetChromeUseCase -> ChromeRepository sendRequest")
            chromeRepository.sendChromeRequest(language, chromeRequest)
        }
    }

}
