/*
 * Runs the login step that requests an access token with two-factor authentication and reports the
 * outcome to the state machine and to performance traces. The action shows a spinner and starts
 * the access-token trace. If the SDK agent or activity is missing, it fails at once. Otherwise a
 * coroutine loads config, builds OAuth query parameters and subscribes to the token request,
 * keeping the subscription in accessTokenDisposable. Success, error and early-failure paths each
 * call disposeAccessTokenWith2FAObservable to hide the spinner and clear that subscription.
 * Failure paths also call addFailedTrace.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Request2FAUserAuthentication : LoginManagerAction(), KoinComponent {

    val asdk: Asdk by inject()
    val authCriteria: AuthCriteria by inject()
    val launchIntentRepository: LaunchIntentRepository by inject()

    /**
     * Assigned inside the coroutine once the token request is subscribed; null before then and
     * after disposeAccessTokenWith2FAObservable clears it.
     */
    var accessTokenDisposable: Disposable? = null

    override val name: String
        get() = "<Login>  Requesting 2FA user authentication."

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // The matching hide event is broadcast from disposeAccessTokenWith2FAObservable.
        stateMachine.broadcastEvent(BusEvent("home.event.show.spinner"))
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceInitiated()
        val asdkAgent = asdk.getAsdkAgent()
        var errMessage: String? = null

        // With no agent or no activity the request cannot start, so the failure is reported
        // synchronously and errMessage feeds the trace recorded at the end.
        if (asdkAgent == null || stateMachineContext.activity == null) {
            LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, null, "login.event.login_failed")
            disposeAccessTokenWith2FAObservable(stateMachine)
            errMessage = "asdk or activity null"
        } else {
            LoginManagerActionHandler.configureLoginPageUI(stateMachineContext.activity!!, asdkAgent)
            try {
                // launch returns immediately, so this outer try only sees exceptions thrown while
                // launching; failures inside the coroutine go to the inner catch.
                stateMachine.coroutineScope.launch {
                  try {
                    val lcuc by inject<LoadConfigUseCase>()
                    val queryParamMap = mutableMapOf<String, String>()
                    val config = lcuc()
                    // Config OAuth entries go in first, so the acr_values put next replaces any
                    // acr_values key that came from config.
                    queryParamMap.putAll(config.tmoId.oauth)

                    queryParamMap["acr_values"] = stateMachineContext.acrValue
                    accessTokenDisposable = asdkAgent.requestAccessTokenWith2FA(stateMachineContext.activity, queryParamMap)
                            .subscribeWith(object : DisposableObserver<AccessTokenResponse>() {
                                override fun onNext(accessTokenResponse: AccessTokenResponse) {
                                    LoginManagerActionHandler.handleLoginSuccess(stateMachine, stateMachineContext, "login.event.login_success")
                                    // onComplete is called directly, so the first emitted token
                                    // runs the full completion work (activity launch, disposal,
                                    // metrics) without waiting for the stream to finish.
                                    onComplete()

                                }

                                override fun onError(exp: Throwable) {
                                    LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, exp, "login.event.login_failed")
                                    disposeAccessTokenWith2FAObservable(stateMachine)
                                    addFailedTrace(exp.message)
                                }

                                override fun onComplete() {
                                    // An activity is launched only when both a payload and a
                                    // launch action are present.
                                    stateMachineContext.payload?.let { stateMachineContext.launchActivityAction?.launchActivity(it) }
                                    disposeAccessTokenWith2FAObservable(stateMachine)
                                    TmoLog.d("<FirebaseTracing>  Request2FAUserAuthentication_onComplete. userTappedLogin: ${TmoFirebasePerformance.userTappedLogin} ")
                                    // When the user did not tap login, the startup trace is tagged
                                    // as a biometric sign-in.
                                    if (!TmoFirebasePerformance.userTappedLogin) {
                                        TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "biometrics")
                                    }
                                    TmoFirebasePerformance.addAuthSequenceTraceMetrics(authCriteria.hasTmoBiometrics(),
                                        authCriteria.hasValidSession(),
                                        launchIntentRepository.isUserAction())

                                    TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "auth")
                                }
                            })
                  } catch (exp: Exception) {
                    // Cancellation is rethrown so a cancelled coroutine ends normally instead of
                    // being reported as a login failure.
                    if (exp is CancellationException) throw exp
                    LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, exp, "login.event.login_failed")
                    disposeAccessTokenWith2FAObservable(stateMachine)
                    addFailedTrace(exp.message)
                  }
                }
                // Returning here skips the failure trace below; the result is reported later from
                // the coroutine.
                return
            } catch (asdkExchange: ASDKException) {
                LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, asdkExchange, "login.event.login_failed")
                disposeAccessTokenWith2FAObservable(stateMachine)
                errMessage = asdkExchange.message
            }
        }

        // Authentication could not be started; record the failure trace.
        addFailedTrace(errMessage)
    }

    /**
     * Tags the startup, auth and bootstrap traces as failed and records the error message, using
     * "error" when it is null. It then finishes the access-token trace started in action.
     */
    internal fun addFailedTrace(errorMessage: String?) {
        TmoLog.d("<FirebaseTracing>  Request2FAUserAuthentication_addFailedTrace. userTappedLogin: ${TmoFirebasePerformance.userTappedLogin} ")
        if (!TmoFirebasePerformance.userTappedLogin) {
            // Both checks must hold for "biometrics_network". A registered user whose auth
            // criteria lack biometrics gets "password_network".
            val authType = if (BioMetrics.isUserBioRegistered && authCriteria.hasTmoBiometrics()) {
                "biometrics_network"
            } else {
                "password_network"
            }
            TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", authType)
        }
        TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", "error")
        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "error")
        TmoFirebasePerformance.addAuthAccessTokenErrorMetrics(errorMessage ?: "error")
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceFinished()
    }

    /**
     * Broadcasts the hide event even when there is no subscription. A second call after the field
     * is cleared therefore only repeats that broadcast.
     */
    internal fun disposeAccessTokenWith2FAObservable(stateMachine: InteractiveStateMachine) {
        stateMachine.broadcastEvent(BusEvent("home.event.hide.spinner"))
        if (accessTokenDisposable != null) {
            accessTokenDisposable?.dispose()
            accessTokenDisposable = null
        }
    }
}
