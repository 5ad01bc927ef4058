/*
 * A login state-machine action that asks the ASDK agent for biometric authentication and reports
 * the result. action() needs an agent and an active activity. It then launches a coroutine that
 * loads config, passes its OAuth map to authenticateBio and subscribes an observer. Success goes
 * to the login success handler and a bus event. Exceptions and errors go to handleFailure. Both
 * outcomes dispose the stored subscription and record Firebase auth-type metrics, which depend on
 * whether the user tapped login.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isActive
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import com.valsaro.pr.mytmobile.preauthentication.BusEventsPreAuth
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.LinkedHashMap

class RequestBioAuthentication : LoginManagerAction(), KoinComponent {

    private val asdk: Asdk by inject()
    private val launchIntentRepository: LaunchIntentRepository by inject()
    /**
     * Holds the live observer so that onComplete or handleFailure can release it. It is reset to
     * null after disposal, so later calls do nothing.
     */
    private var subscription: Disposable? = null
    override val name: String
        get() = "<Login> <PreAuthentication> authenticating user biometrics"

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // Starts the access token trace that handleFailure closes with
        // onTmoAuthAccessTokenTraceFinished.
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceInitiated()
        val activity = stateMachineContext.activity
        // The default covers a null agent. It also stays unchanged when the activity is inactive,
        // so that case reports this same text.
        var errorMessage = "biometric auth error asdkImpl instance was null"
        asdk.getAsdkAgent()?.let { asdkAgent ->
            if (activity.isActive()) {
                TmoLog.d("<Login> <PreAuthentication> requesting bio authenticate fingerprint scanner")
                try {
                    stateMachine.coroutineScope.launch {
                        try {
                        val config = get<LoadConfigUseCase>().invoke()
                        // The config OAuth entries are copied into a new LinkedHashMap, which
                        // keeps the source's iteration order.
                        subscription = asdkAgent.authenticateBio(activity, LinkedHashMap<String, String>().apply { putAll(config.tmoId.oauth) })
                                .subscribeWith(object : DisposableObserver<AccessTokenResponse>() {
                                    override fun onNext(accessTokenResponse: AccessTokenResponse) {
                                        TmoLog.d("<Login> <PreAuthentication> <FirebaseTracing> biometric auth success: $accessTokenResponse")
                                        LoginManagerActionHandler.handleLoginSuccess(stateMachine, stateMachineContext, "login.event.login_success")
                                        BusEventsPreAuth.sendBioAuthSuccess()
                                        // onNext calls onComplete itself, so finishing, disposal
                                        // and success metrics run right after the first token
                                        // response.
                                        onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        activity?.finish()
                                        // The activity is finished before the failure is reported.
                                        handleFailure("biometric auth error ${e.message}")
                                    }

                                    override fun onComplete() {
                                        activity?.finish()
                                        disposeSubscription()
                                        TmoLog.d("<FirebaseTracing>  RequestBioAuthentication_onComplete. userTappedLogin: ${TmoFirebasePerformance.userTappedLogin} ")
                                        if(!TmoFirebasePerformance.userTappedLogin) { TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "biometrics") }
                                        // For example, when userTappedLogin is false and
                                        // isUserAction() is true, the value is
                                        // "biometrics_launch". Every other combination gives
                                        // "biometrics".
                                        val value = if(TmoFirebasePerformance.userTappedLogin || !launchIntentRepository.isUserAction()) "biometrics" else "biometrics_launch"
                                        TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", value)
                                        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "auth")
                                    }
                                })
                        } catch (e: ASDKException) {
                            activity?.finish()
                            handleFailure("biometric auth exception: ${e.message}")
                        }
                    }
                    // Returning here skips the fallthrough failure below; success and error from
                    // this point arrive through the observer callbacks or the catch in the coroutine.
                    return
                } catch (e: ASDKException) {
                    // Reached only if launch itself throws. Execution then falls through to
                    // handleFailure with the exception message.
                    activity?.finish()
                    errorMessage = "biometric auth exception: ${e.message}"
                }
            }
        }
        handleFailure(errorMessage)
    }

    @VisibleForTesting
    fun handleFailure(message: String) {
        TmoLog.e("<Login> <PreAuthentication> $message")
        BusEventsPreAuth.sendBioAuthFailed(message)
        disposeSubscription()
        TmoLog.d("<FirebaseTracing>  RequestBioAuthentication_handleFailure. userTappedLogin: ${TmoFirebasePerformance.userTappedLogin} ")
        // As in onComplete, the startup trace gets an auth type only when the user did not tap
        // login.
        if(!TmoFirebasePerformance.userTappedLogin) { TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "biometrics_network") }
        TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", "error")
        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "error")
        TmoFirebasePerformance.addAuthAccessTokenErrorMetrics(message)
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceFinished()
    }

    fun disposeSubscription() {
        // Does nothing when no subscription is held.
        subscription?.let {
            it.dispose()
            subscription = null
        }
    }
}
