/*
 * Checks remote feature flags for a forced app update, opens an outage screen when one applies,
 * and pushes three other flag states into logging, performance tracing and network auth settings.
 * checkAppForceUpdate runs on the IO dispatcher and collects the flow from getFeaturesUseCase. It
 * switches to the main dispatcher only to call showForceUpdateOutage. Exceptions from the flow are
 * logged by catch and end collection without being rethrown.
 */
package com.valsaro.pr.mytmobile.update

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.error.outage.OutageActivity
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

@StabilityInferred(parameters = 0)
class TmoAppUpdateRepositoryImpl(
    private val context: Context,
    private val getFeaturesUseCase: GetFeaturesUseCase
) : TmoAppUpdateRepository {

    /**
     * Suspends until the flow completes, so every Success emission with data repeats the outage
     * check and the settings updates.
     */
    override suspend fun checkAppForceUpdate(featureFlagNames: List<Features.FeatureFlagName>) = withContext(Dispatchers.IO) {
        val apiHeimdall = TmoFirebasePerformance.ApiHeimdall.TMO_APP_UPDATE
        val result = getFeaturesUseCase(apiHeimdall)
            .catch { throwable ->
                TmoLog.w("fetch Heimdall features for APP forceUpdate exception catch: $throwable")
            }

        result.collect {
            if (it is RepositoryResult.Error) {
                TmoLog.w("fetch Heimdall features for APP forceUpdate error: $it.apiError.message")
                return@collect
            }

            // A result that is neither Error nor Success is ignored.
            if (it !is RepositoryResult.Success)
                return@collect

            TmoLog.d("fetch Heimdall sfeatures for APP forceUpdate uccess: ${it.data}")
            // A Success with null data does nothing.
            it.data?.let { feature ->
                var featureName: String? = null
                var featureOutage: FeatureOutage? = null

                // The first flag that is ON and carries an outage wins
                for (name in featureFlagNames) {
                    // Order in featureFlagNames sets priority: with [A, B], both ON and both
                    // carrying outages, A is shown. A missing flag, an action other than ON, or a
                    // null outage gives null, and the loop moves to the next name.
                    val outage = feature.getFeatureFlag(name)?.action
                        ?.let { action ->
                            if (action == FeatureFlag.Action.ON) {
                                feature.getFeatureFlag(name)?.outage ?: null
                            } else {
                                null
                            }
                        }
                    if (outage != null) {
                        featureName = name.featureName.name
                        featureOutage = outage
                        break
                    }
                }

                // featureName and featureOutage are always set together in the loop, so with no
                // match nothing is shown.
                if (featureOutage != null)
                    withContext(Dispatchers.Main) {
                        showForceUpdateOutage(featureName, featureOutage)
                    }

                // These run whether or not an outage was shown, and a missing flag is passed as
                // null.
                LogSettings.setFeatureState(feature.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
                TmoFirebasePerformance.setCustomTracesFeatureState(feature.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
                NetAuthSettings.setSilentNetAuthFeatureState(feature.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))
            }
        }
    }

    /**
     * Starts the outage screen with the context passed to this repository.
     */
    private fun showForceUpdateOutage(featureName: String?, featureOutage: FeatureOutage?) {
        TmoLog.d("Tmo App Force Update now !!!")
        OutageActivity.showOutage(context, featureOutage, featureName, true)
    }
}
