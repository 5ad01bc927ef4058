/*
 * Startup action that chooses between biometric login and the unauthenticated state. When
 * biometrics are set up and an activity exists, it asks the login manager to start login and
 * broadcasts the bio-ready event. It then logs the biometric flags and tags both performance
 * traces as biometric. Otherwise it has the login manager set the auth state.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TakeUserToLoginOrUnAuthHome: StartUpAction(), KoinComponent {

    /**
     * Both dependencies are Koin lazies, resolved on first use inside action rather than when the
     * object is built.
     */
    private val authCriteria : Lazy<AuthCriteria> = inject()
    private val loginManager : Lazy<LoginManager> = inject()

    override val name: String
        get() = "Set Unauth State"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        if (authCriteria.value.hasTmoBiometrics()) {
            // With biometrics set up but no activity, nothing happens: there is no login request,
            // no event and no trace metric.
            stateMachineContext.activity?.also {
                loginManager.value.requestLogin(it)
                stateMachine.broadcastEvent(BusEvent("login.event.bio_user_ready_for_login"))
                TmoLog.d("<FirebaseTracing>  TakeUserToLoginOrUnAuthHome. BIO_USER_READY_FOR_LOGIN. isKeepMeLoggedIn: " +
                        "${BioMetrics.isKeepMeLoggedIn} isUserBioRegistered: ${BioMetrics.isUserBioRegistered}, " +
                        "userTappedLogin: ${TmoFirebasePerformance.getUserTappedLogin()} ")
                TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "biometrics")
                TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", "biometrics_launch")
            }
        } else {
            loginManager.value.setAuthState()
        }
    }
}
