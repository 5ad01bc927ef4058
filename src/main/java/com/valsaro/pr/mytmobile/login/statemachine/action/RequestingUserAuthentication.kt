/*
 * Runs the login step that asks the ASDK agent for an access token and turns the outcome into
 * login success or failure events plus performance trace metrics. action() shows a spinner unless
 * the auth mode reports auth. If both an agent and an activity exist, it launches a coroutine that
 * takes a mutex and a single-permit semaphore, configures the login page, and subscribes to
 * requestAccessToken on the IO scheduler. The observer gives the permit back, hands the result to
 * LoginManagerActionHandler, disposes the stored subscription and records traces. Without an agent
 * or activity it reports failure at once.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestingUserAuthentication : LoginManagerAction(), KoinComponent {

    private val asdk by inject<Asdk>()
    /**
     * These Lazy holders back the delegated properties below, so nothing is resolved from Koin
     * until a property is first read.
     */
    private val authModeLazy = inject<AuthMode>()
    private val authCriteriaLazy = inject<AuthCriteria>()
    private val launchIntentRepositoryLazy = inject<LaunchIntentRepository>()
    val authMode by authModeLazy
    private val authCriteria by authCriteriaLazy
    private val launchIntentRepository by launchIntentRepositoryLazy
    /**
     * Holds the subscription of the running token request. disposeAccessTokenObservable clears it,
     * so a later call finds null and does nothing.
     */
    private var accessTokenObservable: Disposable? = null
    private val accessTokenMutex = Mutex()
    /**
     * The mutex is held only while setup runs and the subscription is made, but this permit stays
     * taken until the observer reports. A second run of action() therefore waits at acquire, while
     * holding the mutex, until the first request finishes.
     */
    private val accessTokenSemaphore = Semaphore(1)

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceInitiated()

        val asdkAgent = asdk.getAsdkAgent()
        TmoLog.d("<Login> Asdk.getAsdkAgent() = $asdkAgent")
        val activity = stateMachineContext.activity

        if (! authMode.isAuth()) {
            stateMachine.broadcastEvent(BusEvent("home.event.show.spinner"))
        }

        // The agent performs the request and the activity hosts the login UI, so either being null
        // goes straight to the failure branch.
        if (asdkAgent != null && activity != null) {
            stateMachine.coroutineScope.launch {
                accessTokenMutex.withLock {
                    // released again once the access token request reports a result
                    accessTokenSemaphore.acquire()
                    TmoLog.d("<Login> <FirebaseTracing> statemachineContext activity used for requestAccessToken = ${stateMachineContext.activity} hasWindowFocus = ${activity.hasWindowFocus()}")
                    LoginManagerActionHandler.configureLoginPageUI(activity, asdkAgent)
                    asdkAgent.setRemoveProgressSpinner(true)
                    // Config is loaded on every run, and the agent receives a new mutable map
                    // built from tmoId.oauth.
                    val oauth = inject<LoadConfigUseCase>().value.invoke().tmoId.oauth.toMutableMap()
                    // Computed before the request starts, so the success trace labels the
                    // biometric and session state as it was at that moment.
                    val traceValue = getStartTraceValue()
                    accessTokenObservable = asdkAgent.requestAccessToken(stateMachineContext.activity,oauth )
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableObserver<AccessTokenResponse>() {
                            // onNext calls onComplete itself, and an error or a stream completion
                            // can follow. This flag makes sure the single permit is released only
                            // once, so the count never goes above one.
                            private var permitHeld = true

                            private fun releasePermit() {
                                if (permitHeld) {
                                    permitHeld = false
                                    accessTokenSemaphore.release()
                                }
                            }

                            override fun onComplete() {
                                releasePermit()
                                disposeAccessTokenObservable()
                                addSuccessTrace(traceValue)
                            }

                            override fun onError(throwable: Throwable) {
                                releasePermit()
                                TmoLog.d("<Login> <FirebaseTracing> onError: ${throwable.message}")
                                LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, throwable, "login.event.login_failed")
                                disposeAccessTokenObservable()
                                addFailedTrace()
                            }

                            // Calling onComplete here means disposal and the success trace run on
                            // the first response, right after the success event is broadcast.
                            override fun onNext(accessTokenResponse: AccessTokenResponse) {
                                releasePermit()
                                TmoLog.d("<Login> <FirebaseTracing> onSuccess: $accessTokenResponse")
                                LoginManagerActionHandler.handleLoginSuccess(stateMachine, stateMachineContext, "login.event.login_success")
                                onComplete()
                            }
                        })
                }
            }
        } else {
            // This path never launches the coroutine or touches the semaphore. The dispose call
            // only clears a subscription left from an earlier run.
            LoginManagerActionHandler.handleLoginFailed(stateMachine, stateMachineContext, null, "login.event.login_failed")
            disposeAccessTokenObservable()
            addFailedTrace()
        }
    }

    /**
     * The start-up metric is written only when the user did not tap login. It reads
     * biometrics_network if the user is bio-registered and has biometrics, otherwise
     * password_network. The auth and bootstrap metrics always read error.
     */
    internal fun addFailedTrace() {
        TmoLog.d("<FirebaseTracing>  RequestingUserAuthentication_addFailedTrace. userTappedLogin: ${TmoFirebasePerformance.userTappedLogin} ")
        if (!TmoFirebasePerformance.userTappedLogin)  {
            TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", if (BioMetrics.isUserBioRegistered && authCriteria.hasTmoBiometrics()) "biometrics_network" else "password_network")
        }

        // failure regardless of biometric authentication or password
        TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", "error") // failure regardless of biometric authentication or password
        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "error")
    }

    /**
     * The four flags are read here only for the log line. The auth metric is rebuilt from
     * biometrics, session and whether the launch was a user action, and the bootstrap metric is
     * set to auth.
     */
    internal fun addSuccessTrace(startTraceValue: String) {
        val isKeepMeLoggedIn = BioMetrics.isKeepMeLoggedIn
        val isUserBioRegistered = BioMetrics.isUserBioRegistered
        val hasTmoBiometrics = authCriteria.hasTmoBiometrics()
        val hasValidSession = authCriteria.hasValidSession()
        TmoLog.d("<FirebaseTracing> RequestingUserAuthentication_onComplete. isKeepMeLoggedIn: ${isKeepMeLoggedIn}, isUserBioRegistered: ${isUserBioRegistered}, hasTmoBiometrics: ${hasTmoBiometrics}, hasValidSession: ${hasValidSession}, userTappedLogin: ${TmoFirebasePerformance.userTappedLogin}")

        if (!TmoFirebasePerformance.userTappedLogin)  {
            TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", startTraceValue)
        }
        TmoFirebasePerformance.addAuthSequenceTraceMetrics(authCriteria.hasTmoBiometrics(),
            authCriteria.hasValidSession(),
            launchIntentRepository.isUserAction())

        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "auth")
    }

    /**
     * Disposes the subscription and nulls the field; calling it again afterwards does nothing.
     */
    internal fun disposeAccessTokenObservable() {
        if (accessTokenObservable != null) {
            accessTokenObservable?.dispose()
            accessTokenObservable = null
        }
    }

    override val name: String
        get() = "<Login> Requesting ASDK User Authentication"

    /**
     * Returns biometrics if the user is bio-registered and has biometrics. It returns password if
     * neither keep-me-logged-in nor a valid session holds. Otherwise it returns rememberMe; for
     * example, not registered with keep-me-logged-in true gives rememberMe.
     */
    internal fun getStartTraceValue(): String {
        val isUserBioRegistered = BioMetrics.isUserBioRegistered
        return if (isUserBioRegistered && authCriteria.hasTmoBiometrics()) {
            "biometrics"
        } else if (!BioMetrics.isKeepMeLoggedIn && !authCriteria.hasValidSession()) {
            "password"
        } else {
            "rememberMe"
        }
    }

}
