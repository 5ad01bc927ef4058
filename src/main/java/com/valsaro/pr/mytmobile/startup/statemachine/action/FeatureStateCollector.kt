package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Flow collector takes as input the RepositoryResult of the Heimdall features call and updates feature state accordingly:
 * onboarding, web splunk, performance traces and Silent NetAuth.
 *
 * @param onboardingFlow Onboarding action that handles the onboarding state.
 * @param stateMachine Interactive state machine that helps to send event to state machine.
 * @param stateMachineContext Represents the context passed to start up state machine streams
 */
class FeatureStateCollector(
    private val onboardingFlow: OnboardingFlow,
    private val stateMachine: InteractiveStateMachine,
    private val stateMachineContext: StartUpStateMachineContext
) : FlowCollector<RepositoryResult<Features, CommonApiError>>
{
    /**
     * Each emitted result is handled as soon as it arrives, so a flow emitting twice calls
     * handleAction twice.
     */
    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        if (result is RepositoryResult.Error) {
            // Only `$result` is interpolated here; ".apiError.message" is printed as literal text
            // after it.
            TmoLog.e("<OnBoarding> fetch Heimdall error: $result.apiError.message")
            onboardingFlow.handleAction(stateMachine, stateMachineContext, false)

        } else if (result is RepositoryResult.Success) {
            TmoLog.d("<OnBoarding> fetch Heimdall success: ${result.data}")
            // A missing ONBOARDING flag gives null and is passed as false, so only an explicit ON
            // enables onboarding.
            result.data.getFeatureFlag(Features.FeatureFlagName.ONBOARDING)?.let { it.action == FeatureFlag.Action.ON }.let {
                onboardingFlow.handleAction(
                    stateMachine,
                    stateMachineContext,
                    it ?: false
                )
            }
            // These three feature states are applied only on success and only after handleAction
            // has returned; an error result leaves them unchanged.
            LogSettings.setFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
            TmoFirebasePerformance.setCustomTracesFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
            NetAuthSettings.setSilentNetAuthFeatureState(result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))
        }
    }
}
