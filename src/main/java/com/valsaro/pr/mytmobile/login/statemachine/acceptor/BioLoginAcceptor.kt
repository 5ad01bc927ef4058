/*
 * Accepts a bio login request only when the bus event carries BioLoginData, copying its activity,
 * actions, payload and acr value into the shared state machine context and tagging the auth
 * sequence trace with how biometrics were reached.
 */
package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept a bio login request,
 * updating the [LoginManagerStateMachineContext] accordingly.
 *
 * @see LoginManagerStateMachine
 */
class BioLoginAcceptor : LoginManagerEventAcceptor, KoinComponent {

    /**
     * [LaunchIntentRepository] to check if the launch intent is a user action.
     */
    private val intentRepository by inject<LaunchIntentRepository>()

    /**
     * Returns false with the context untouched when the event has no data or getData yields null;
     * otherwise fills the context, records the trace metric and returns true.
     */
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        // update context anyway - if event has Data. Otherwise no bio login!
        if (!event.hasData()) return false

        event.getData(BusEventsLogin.BioLoginData::class.java)?.let {
            it.activity?.let { activity ->
                stateMachineContext.activity = activity
            }

            // Unlike the fields set only when non-null, this one is always overwritten, so a null
            // action clears any action left from an earlier request.
            stateMachineContext.afterLoginSuccessAction = it.afterLoginSuccessAction
            it.launchActivityAction?.let { launchActivityAction ->
                stateMachineContext.launchActivityAction = launchActivityAction
            }
             it.payload?.let { payload ->
                 stateMachineContext.payload = payload
            }
            it.acrValue?.let { acrValue ->
                stateMachineContext.acrValue = acrValue
            }
            // A null flag becomes false, so a true value from an earlier request never carries
            // over.
            stateMachineContext.showBioResultToast = it.showBioResultToast ?: false
            TmoLog.d("<Login> accepting bio login Request, using activity: ${stateMachineContext.activity}")

            TmoLog.d("<FirebaseTracing> BioLoginAcceptor. afterLoginSuccessAction: ${it.launchActivityAction?.toString()}, isKeepMeLoggedIn: ${BioMetrics.isKeepMeLoggedIn}, isUserBioRegistered: ${BioMetrics.isUserBioRegistered}, isUserAction: ${intentRepository.isUserAction()}")
            // Example: the user did not tap login and isUserAction is true, giving
            // "biometrics_launch"; a tapped login or a non-user launch gives "biometrics".
            val authType = if (!TmoFirebasePerformance.getUserTappedLogin() && intentRepository.isUserAction()) {
                "biometrics_launch"
            } else {
                "biometrics"
            }
            TmoFirebasePerformance.addAuthSequenceTraceMetrics(key = "auth_type", value = authType)
        } ?: return false

        return true
    }
}
