/*
 * Startup step that asks the features use case for feature flags and turns the outcome into an
 * auth state and a bus event for the startup state machine. The work runs in the state machine's
 * coroutine scope, so the result arrives later through reportEvent rather than as a return value.
 * A thrown exception or an Error result falls back to UN_AUTH with the disabled event. A Success
 * first pushes three other flags into global settings, then chooses NETWORK_AUTH only when the
 * NETWORK_AUTH flag's action is ON. The network-auth outcome goes to analytics on every path.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import com.valsaro.pr.mytmobile.networkauth.NetworkAuthAnalytics
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsNetworkAuthFeatureAvailable : StartUpAction(), KoinComponent {

    private val featuresUseCase: GetFeaturesUseCase by inject()
    val authMode: AuthMode by inject()
    private val networkAuthAnalytics: NetworkAuthAnalytics by inject()

    override val name: String = "Check if Network Auth Feature is enabled"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // The coroutine is only launched here, so action returns before the flags are fetched.
        stateMachine.coroutineScope.launch {
            featuresUseCase(TmoFirebasePerformance.ApiHeimdall.IS_NETWORK_AUTH_FEATURE)
                .catch { e ->
                    TmoLog.e("<StartUp>  CheckForNetworkAuthFeature -> Heimdall getFeatures - got exception: $e")
                    // catch only sees exceptions thrown upstream of it, not ones thrown inside the
                    // collect block below. Such a failure is handled the same way as an Error
                    // result.
                    authMode.setState(AuthState.UN_AUTH)
                    stateMachine.reportEvent(BusEvent("startup.event.network_auth_disabled"))
                    // Reported here because collect receives no value after a caught exception, so
                    // the call at the end of collect never runs on this path.
                    networkAuthAnalytics.reportNetworkAuthOutcome()
                }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> {
                            TmoLog.e("<StartUp>  CheckForNetworkAuthFeature -> Heimdall getFeatures - got error: ${result.errorBody}")
                            authMode.setState(AuthState.UN_AUTH)
                            stateMachine.reportEvent(BusEvent("startup.event.network_auth_disabled"))
                        }

                        is RepositoryResult.Success -> {
                            TmoLog.d("<StartUp>  CheckForNetworkAuthFeature -> Heimdall getFeatures - isNetworkAuthEnabled: ${result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH)?.action}")
                            // These settings are applied before the auth decision and on every
                            // Success. Each value passed may be null when its flag is absent,
                            // because getFeatureFlag is used with null-safe access.
                            LogSettings.setFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
                            TmoFirebasePerformance.setCustomTracesFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
                            NetAuthSettings.setSilentNetAuthFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))

                            // The check is null-safe, so a missing NETWORK_AUTH flag counts as
                            // off. Any action other than ON also leads to UN_AUTH.
                            if (result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH)?.action == FeatureFlag.Action.ON) {
                                authMode.setState(AuthState.NETWORK_AUTH)
                                stateMachine.reportEvent(BusEvent("startup.event.network_auth_enabled"))
                            } else {
                                authMode.setState(AuthState.UN_AUTH)
                                stateMachine.reportEvent(BusEvent("startup.event.network_auth_disabled"))
                            }
                        }
                    }
                    // This runs once per collected result, whether Error or Success. If the flow
                    // emits several results, analytics is reported for each one.
                    networkAuthAnalytics.reportNetworkAuthOutcome()
                }
        }
    }
}
