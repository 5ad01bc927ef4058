/*
 * Runs the onboarding step of startup by launching a features fetch in the state machine's
 * coroutine scope and collecting the results with FeatureStateCollector, which calls handleAction
 * with whether the onboarding flag is ON. A failure of the fetch flow calls handleAction with
 * false instead. handleAction then either opens the first onboarding flow the user has not seen or
 * broadcasts the completion event so startup moves on.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Start flow for onboarding
 */
class OnboardingFlow:
    StartUpAction(),
    KoinComponent
{
    // region Injects
    private val featuresUseCase: GetFeaturesUseCase by inject()
    // Koin's inject() resolves each dependency lazily, on first access, not when the class is
    // built.
    private val launchIntentRepository: LaunchIntentRepository by inject()
    private val chromeManager: ChromeManager by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    private val loginManager: LoginManager by inject()
    private val onboardingPreferences: OnboardingPreferences by inject()
    // endregion Injects

    override val name: String = "Initializing onboarding flow"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        TmoLog.d("<OnBoarding> Fetch Heimdall data")
        // The fetch runs asynchronously, so action returns before any handleAction call is made.
        stateMachine.coroutineScope.launch {
            featuresUseCase.invoke(TmoFirebasePerformance.ApiHeimdall.ONBOARDING)
                .catch { e ->
                    TmoLog.d("<OnBoarding> fetch Heimdall Data, exception catch: $e")
                    // catch only sees exceptions from the upstream features flow, not ones thrown
                    // inside the collector, and treats them as onboarding disabled.
                    handleAction(stateMachine, stateMachineContext, false)
                }
                .collect(FeatureStateCollector(this@OnboardingFlow, stateMachine, stateMachineContext))
        }
    }

    // Every path either starts an onboarding page or broadcasts the completion event, so startup
    // can continue.
    @VisibleForTesting
    fun handleAction(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
        isOnboardingEnabled: Boolean
    ) {
        val onboardingCompleteEvent = BusEvent("startup.event.onboarding.complete")
        // A deep-link launch skips onboarding whatever the flag says.
        if (launchIntentRepository.isDeepLink()) {
            stateMachine.broadcastEvent(onboardingCompleteEvent)
        } else {
            val onboarding = chromeManager.getOnboarding()
            // Onboarding needs both the flag ON and onboarding data from chromeManager, otherwise
            // the final else completes.
            if (isOnboardingEnabled && onboarding != null) {
                val tmobileId = loginManager.getTmobileId()

                val chromeOnboardingFlows = onboarding.onboardingFlows
                // Without a signed-in id or any configured flows there is nothing to show.
                if (tmobileId == null || chromeOnboardingFlows.isEmpty()) {
                    stateMachine.broadcastEvent(onboardingCompleteEvent)
                    return
                } else {
                    // Find the first onboarding flow that has not yet been finished.
                    val firstUnseenFlow = chromeOnboardingFlows.firstOrNull { flow ->
                        onboardingPreferences.userHasSeenFlow(loginManager.getTmobileId()!!, flow.id) == -1L
                    }
                    // Only the first flow whose seen value is -1 is opened. If every flow was
                    // seen, no activity is attached, or navigation does not return true, the
                    // completion event is sent instead.
                    val activity = stateMachineContext.activity as? Activity
                    // The && chain short-circuits, so navigateToPage runs only with both a flow
                    // and an activity. With flows A (seen) and B (-1), B is opened.
                    val hasStartedOnboarding = firstUnseenFlow != null && activity != null &&
                        deeplinkManager.navigateToPage(
                            activity,
                            firstUnseenFlow.cta,
                            firstUnseenFlow
                        ) == true
                    // When navigation did start, the method returns without broadcasting the
                    // completion event.
                    if (!hasStartedOnboarding) {
                        stateMachine.broadcastEvent(onboardingCompleteEvent)
                        return
                    }
                }
            } else {
                // Reached when the flag is off or no onboarding data exists.
                stateMachine.broadcastEvent(onboardingCompleteEvent)
            }
        }
    }
}
