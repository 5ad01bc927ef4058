/*
 * Runs as a startup state machine action that, on a coroutine in the machine's scope, requests a
 * network auth token, but only while the app is in the foreground and the loaded config enables
 * it. Each token the repository emits is paired with its config and handed to
 * NetworkAuthSuccessCollector, which reads this action's injected managers and calls back into
 * addFirebaseSessionId. A flow error or a disabled config instead sets the auth mode to UN_AUTH,
 * reports the network_auth_fail event, and records analytics and performance trace metrics. In the
 * background it reports no event at all.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.networkauth.NetworkAuthRepository
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityError
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityNetAuthUseCase
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.networkauth.NetworkAuthAnalytics
import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.network.utils.OkHttpUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [StartUpAction] to retrieve a network auth token.
 */
internal class GetNetworkAuthToken : StartUpAction(), KoinComponent {

    // Network token manager
    val networkTokenManager: NetworkTokenManager by inject()

    // AccessTokenInfoManager to track access token information
    val accessTokenInfoManager: AccessTokenInfoManager by inject()

    // Connection SDK manager to track connection sdk usage
    val connectionSdkManager: ConnectionSdkManager by inject()

    /**
     * Like the fields above, this is resolved lazily through Koin on first access; it supplies the
     * token flow collected in action.
     */
    val networkAuthRepository: NetworkAuthRepository by inject()

    val loadConfig: LoadConfigUseCase by inject()

    val authMode: AuthMode by inject()

    /**
     * Its checks choose the auth_type trace values on the failure and disabled paths.
     */
    val authCriteria: AuthCriteria by inject()

    val launchIntentRepository: LaunchIntentRepository by inject()

    val networkAuthAnalytics: NetworkAuthAnalytics by inject()

    /**
     * Receives SIM_AUTH_FAILED on a flow error and SIM_AUTH_NOT_AVAILABLE when config disables
     * network auth.
     */
    val asyncFusionReporter: AsyncFusionReporter by inject()

    /**
     * Invoked by NetworkAuthSuccessCollector as its last step after a token is stored.
     */
    val fusionIdentityNetAuthUseCase: FusionIdentityNetAuthUseCase by inject()

    /** @inheritdoc */
    override val name: String
        get() = "Retrieve network auth token"

    /** @inheritdoc */
    public override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        // action returns right away, so the state machine learns the outcome only through the
        // events reported from inside this coroutine.
        stateMachine.coroutineScope.launch {
            //Check if a user is brought to App in background by some reason, if so no auth is required.
            if (!ApplicationLifecycleObserver.isInForeground()) {
                // Leaves without reporting success or fail, and without touching the auth state.
                return@launch
            }

            TmoLog.d("<NetworkAuth>  Network auth enabled, app in foreground")

            // The tmoIdNetwork section of this config both gates the request and is passed to the
            // repository.
            val config = loadConfig()

            val tmoIdNetworkConfig = config.tmoIdNetwork

            if (tmoIdNetworkConfig.enabled) {
                TmoLog.d("<NetworkAuth>  Network auth enabled in Config")
                // catch only handles errors thrown upstream by the repository flow. Exceptions
                // from map or from the collector are not caught here. After catch runs, the flow
                // completes, so the collector never sees a token.
                networkAuthRepository.getNetworkAuth(tmoIdNetworkConfig)
                    .catch {
                        TmoLog.e("<NetworkAuth> <FirebaseTracing> Error while retrieving NetworkAuth token: ${it.message}")
                        authMode.setState(AuthState.UN_AUTH)
                        stateMachine.reportEvent(BusEvent("startup.event.network_auth_fail"))
                        networkAuthAnalytics.reportNetworkAuthOutcome()
                        addNetworkAuthFailedTrace()
                        asyncFusionReporter.reportIdentityErrorAnalytics(FusionIdentityError.SIM_AUTH_FAILED)
                    }
                    .map { Pair(it, tmoIdNetworkConfig) }
                    .collect(NetworkAuthSuccessCollector(this@GetNetworkAuthToken, stateMachine))
            } else {
                // This mirrors the failure path, but it uses the fixed network_unauth trace value
                // rather than addNetworkAuthFailedTrace, and it reports SIM_AUTH_NOT_AVAILABLE.
                TmoLog.d("<NetworkAuth> <FirebaseTracing> NetworkAuth disabled in Config")
                authMode.setState(AuthState.UN_AUTH)
                stateMachine.reportEvent(BusEvent("startup.event.network_auth_fail"))
                networkAuthAnalytics.reportNetworkAuthOutcome()

                // set firebase params/metrics
                val isKeepMeSignedIn = BioMetrics.isKeepMeLoggedIn
                // These flags are only logged here; the trace metrics below take their inputs from
                // authCriteria and launchIntentRepository.
                val isBioRegistered = BioMetrics.isUserBioRegistered
                val isUserTapLogin = TmoFirebasePerformance.userTappedLogin
                TmoLog.d("<NetworkAuth> <FirebaseTracing>  NETWORK_UNAUTH. isKeepMeLoggedIn: $isKeepMeSignedIn, isUserBioRegistered: $isBioRegistered, userTappedLogin: $isUserTapLogin ")
                TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", "network_unauth")
                TmoFirebasePerformance.addAuthSequenceTraceMetrics(authCriteria.hasTmoBiometrics(), authCriteria.hasValidSession(), launchIntentRepository.isUserAction())
                TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "unauth")
                asyncFusionReporter.reportIdentityErrorAnalytics(FusionIdentityError.SIM_AUTH_NOT_AVAILABLE)
            }
        }
    }

    /**
     * Records trace metrics for a failed token request. The startup auth_type comes from the first
     * matching branch below, while the auth sequence is always marked "error".
     */
    fun addNetworkAuthFailedTrace() {
        val isSignedIn = BioMetrics.isKeepMeLoggedIn
        val isBioSaved = BioMetrics.isUserBioRegistered
        val isLoginPressed = TmoFirebasePerformance.userTappedLogin
        TmoLog.d("<NetworkAuth> <FirebaseTracing>  addNetworkAuthFailedTrace. isKeepMeLoggedIn: $isSignedIn, isUserBioRegistered: $isBioSaved, userTappedLogin: $isLoginPressed ")
        // For example, biometrics registered but hasTmoBiometrics false, with keep-me-logged-in
        // true, gives "password_network_unauth". If none of the conditions hold, the value is
        // "network_unauth".
        val authType = when {
            (BioMetrics.isUserBioRegistered && authCriteria.hasTmoBiometrics()) -> "biometrics_network_unauth"
            (BioMetrics.isKeepMeLoggedIn || authCriteria.hasValidSession()) -> "password_network_unauth"
            else -> "network_unauth"
        }
        TmoFirebasePerformance.addStartUpSequenceTraceMetrics("auth_type", authType)
        TmoFirebasePerformance.addAuthSequenceTraceMetrics("auth_type", "error")
        TmoFirebasePerformance.addBootstrapForegroundTraceMetrics("auth_type", "unauth")
    }

    /**
     * Sets the Crashlytics custom key "sessionID" to the usn taken from the stored JWT. A null or
     * empty token, one that fails ConnectionSdk validation, or a null usn each skip it silently.
     */
    @VisibleForTesting
    public fun addFirebaseSessionId() {
        //add new firebase parameter for networkAuthToken
        accessTokenInfoManager.getJWTToken().takeIf {
            !it.isNullOrEmpty() && ConnectionSdk.validAuthorizationToken(it)
        }?.let { jwtToken ->
            OkHttpUtils.getUsnFromToken(jwtToken)?.let { usn ->
                //add firebase session id
                FirebaseCrashlytics.getInstance().setCustomKey("sessionID", usn)
            }
        }
    }
}
