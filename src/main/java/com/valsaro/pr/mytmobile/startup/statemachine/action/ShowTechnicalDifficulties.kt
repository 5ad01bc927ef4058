/*
 * Startup action that shows the technical-difficulties screen and then sends analytics. It picks
 * the try-again event from the current auth mode and hands it to the error screen. With no
 * activity it reports that choice at once inside a try-again event, so startup retries. Analytics
 * are sent in both cases, and the result is kept in analyticsDataMap.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.error.network.BusEventsError
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * CHROME is used when no kind is given; the constant's name is sent as both the error code and the
 * analytics label.
 */
internal class ShowTechnicalDifficulties(@get:VisibleForTesting val technicalDifficulty: TechnicalDifficulty = TechnicalDifficulty.CHROME) :
    StartUpAction(), KoinComponent {

    @VisibleForTesting
    var analyticsDataMap: Map<String, String?> = mutableMapOf()

    @VisibleForTesting
    var whatToTryAgain: String = ""

    override val name: String
        get() = "Show Technical Difficulties"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // The lazy is created inside each call, so the auth mode is looked up every time the
        // action runs.
        val authLazy : Lazy<AuthMode> = inject()
        val isAuth = authLazy.value.isAuth()
        whatToTryAgain = if (isAuth) {
            "startup.event.try_again.auth"
        } else {
            "startup.event.try_again.unauth"
        }
        stateMachineContext.activity?.let {
            ErrorActivity.showTechnicalDifficulties(
                context = it,
                whatToTryAgain = whatToTryAgain,
                componentId = ShowTechnicalDifficulties::class.java,
                errorSource = TmoError.errorSource,
                errorCode = technicalDifficulty.name,
                errorMessage = stateMachineContext.errorData?.message.orEmpty() + stateMachineContext.errorData?.status.orEmpty()
            )
        } ?: run {  /// no activity to show the error screen
            TmoLog.e("No activity to show the error to the customer! Trying again by default.")
            stateMachine.reportEvent(BusEvent("error.event.try_again", BusEventsError.TryAgain().apply {
                this.whatToTryAgain = this@ShowTechnicalDifficulties.whatToTryAgain
            }))
        }
        // Runs after either branch and replaces any map left by an earlier run.
        analyticsDataMap = GenericEventBuilder.sendAnalytics(
            GenericEvent.SOMETHING_NOT_QUITE_RIGHT,
            stateMachineContext.errorData,
            technicalDifficulty.name
        )
    }
}
