/*
 * Turns login results from the login state machine into app-side effects and bus events. On
 * success, handleLoginSuccess updates token, auth and connection state, then broadcasts through
 * broadcastLoginSuccess, which for the plain success event runs the new-user check and session
 * tagging. On failure, handleLoginFailed sorts the exception by ASDK error code in checkAsdkError,
 * and anything unmatched falls back to the generic login_failed_other_error event. Background work
 * runs on one shared coroutine scope held by the singleton.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.asdk.AsdkAgent
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityFullAuthUseCase
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.crashlytics.NonFatalCrashlytics
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.network.utils.OkHttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A single Koin-aware object, so every caller shares the same injected collaborators and the same
 * coroutine scope.
 */
internal object LoginManagerActionHandler : KoinComponent {

    /**
     * Each `by inject` delegate is lazy and is resolved from Koin the first time the property is
     * read, not when the object is created.
     */
    val connectionSdkManager by inject<ConnectionSdkManager>()
    val loginManager by inject<LoginManager>()
    val accessTokenInfoManager by inject<AccessTokenInfoManager>()
    val asdk by inject<Asdk>()
    val deeplinkSharedPreference by inject<DeeplinkSharedPreference>()
    val asyncFusionReporter by inject<AsyncFusionReporter>()
    val fusionIdentityFullAuthUseCase by inject<FusionIdentityFullAuthUseCase>()
    val getFeaturesUseCase by inject<GetFeaturesUseCase>()

    /**
     * Shared by the fire-and-forget launches below and by the async lookup in
     * isGuestPayFeatureEnabled.
     */
    val coroutineScope: CoroutineScope = CoroutineScopeBuilder.build(LoginManagerActionHandler::class.java.simpleName)
    val commerceTokenUseCase by inject<GetCommerceTokenUseCase>()

    fun handleLoginSuccess(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: LoginManagerStateMachineContext,
        eventName: String,
    ) {
        // State is updated before broadcasting, so listeners that react to the success event
        // already see the AUTH state and the refreshed token state.
        asdk.setRemoveProgressSpinner(false)
        accessTokenInfoManager.updateStateOfLoginAccessToken()
        loginManager.setAuthState(AuthState.AUTH)
        connectionSdkManager.setConnectionSdk(true)
        broadcastLoginSuccess(stateMachine, stateMachineContext, eventName)
        // Launched without being awaited, so this method returns before that background work
        // finishes.
        coroutineScope.launch(block = LoginManagerActionHandlerHandleLoginSuccessClosure())
    }

    // Returns null when the payment feature or its unauthenticated-payment flag is missing.
    suspend fun isGuestPayFeatureEnabled(): Boolean? {
        // Any action other than OFF counts as enabled. For example, a matching flag with action
        // OFF gives false, and any other action gives true.
        return coroutineScope.async(block = LoginManagerActionHandlerIsGuestPayFeatureEnabledPaymentFeatureClosure())
            .await()
            ?.flags
            ?.firstOrNull { featureFlag: FeatureFlag -> featureFlag.flag == Features.FeatureFlagName.UNAUTH_PAYMENT.flagName }
            ?.let {
                it.action != FeatureFlag.Action.OFF
            }
    }

    /**
     * Turns the spinner-removal flag off first on every path, then routes by exception type.
     */
    fun handleLoginFailed(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext, exception: Throwable?, eventName: String) {
        asdk.setRemoveProgressSpinner(false)
        if (exception is ASDKException) {
            // A null ASDK code is replaced by a placeholder, so logging and the Denied data always
            // carry some text.
            val code = exception.code ?: "ASDK did not set"
            TmoLog.e("<Login> Code: $code, EventName: $eventName")
            // Only the login_failed event, matched case-insensitively, gets the detailed code
            // mapping. Any other event is re-broadcast under its own name with Denied data that
            // carries the code.
            if (eventName.equals("login.event.login_failed", true)) {
                checkAsdkError(code, stateMachine, stateMachineContext, exception)
            } else {
                val data = BusEventsLogin.Denied()
                data.exceptionCode = code
                stateMachine.broadcastEvent(BusEvent(eventName, data))
            }
        } else {
            TmoLog.e("<Login> Unknown ASDK Exception: ${exception?.message}")
            // A non-ASDK exception whose message mentions the UI being closed is treated as
            // USER_CLOSED_UI. A null exception or null message makes the comparison false and goes
            // to the generic failure path.
            if (exception?.message?.contains("User closed UI") == true) {
                checkAsdkError(
                    ExceptionCode.USER_CLOSED_UI.errorCode,
                    stateMachine,
                    stateMachineContext,
                    ASDKException("Unknown ASDK Exception")
                )
            } else {
                sendLoginFailedOtherErrorBusEvent(stateMachine, exception)
            }
        }
    }

    @VisibleForTesting
    fun checkAsdkError(code: String, stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext, asdkException: ASDKException) {
        // The string code is looked up as an ExceptionCode. Codes with no match take the generic
        // failure path and broadcast nothing more specific.
        val tmoError: ExceptionCode? = ExceptionCode.get(code)
        if (tmoError == null) {
            TmoLog.e("<Login> User login failed, with following ASDK error: $code")
            sendLoginFailedOtherErrorBusEvent(stateMachine, asdkException)
            return
        }
        TmoLog.d("<Login> Checking exception code: $tmoError")
        when (tmoError) {
            ExceptionCode.USER_CLOSED_UI -> {
                // Injected lazily inside this branch, so it is resolved only when the user closed
                // the UI.
                val authCriteria by inject<AuthCriteria>()
                deeplinkSharedPreference.purge()
                stateMachine.broadcastEvent(BusEvent("home.event.hide.spinner"))
                TmoLog.d("<Login> User closed login UI, login UI will be popped from the stack.")
                stateMachine.broadcastEvent(BusEvent("login.event.login_page_closed_by_user"))
                // With biometrics, the spinner hidden above is shown again and a network-auth
                // launch is requested after the page-closed event.
                if (authCriteria.hasTmoBiometrics()) {
                    stateMachine.broadcastEvent(BusEvent("login.event.has_bio_launch_networkauth"))
                    stateMachine.broadcastEvent(BusEvent("home.event.show.spinner"))
                }
            }
            ExceptionCode.TMO_ERROR_NO_INTERNET_CONNECTION -> {
                TmoLog.d("<Login> User login failed, no internet")
                stateMachine.broadcastEvent(BusEvent("login.event.login_failed_no_internet"))
            }
            ExceptionCode.UN_SUPPORTED_SPRINT_USER -> {
                TmoLog.d("<Login> User login failed, unsupported sprint user")
                UnSupportedSprintUserExceptionHandler.handleUnsupportedSprintUserException(stateMachine, asdkException)
            }

            ExceptionCode.UNAUTHENTICATED_PAYMENT_FLOW -> {
                TmoLog.d("<Login> UNAUTHENTICATED_PAYMENT_FLOW, ASDK code: $code")
                // A null activity means no payment screen is launched, and no event is broadcast
                // for this code either.
                stateMachineContext.activity?.let { activity -> TMOPayments.launchGuestPaymentSelectionFromDeeplink(activity) }
            }
            else -> {
                TmoLog.d("<Login> User login failed, with following ASDK error: $code")
                sendLoginFailedOtherErrorBusEvent(stateMachine, asdkException)
            }
        }
    }

    /**
     * Returns at once, and the page configuration happens later on the shared scope.
     */
    fun configureLoginPageUI(activity: Activity, asdk: AsdkAgent) {
        coroutineScope.launch(block = LoginManagerActionHandlerConfigureLoginPageUIClosure(asdk, activity))
    }

    @VisibleForTesting
    fun broadcastLoginSuccess(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: LoginManagerStateMachineContext,
        eventName: String,
    ) {
        TmoLog.d("<Login> <FirebaseTracing> Access Token: <redacted> after successful login.")
        TmoFirebasePerformance.onTmoAuthSequenceTraceFinished()
        // The exact success event, matched case-insensitively, is replaced by the new-user check,
        // which broadcasts login_completed. Other event names are re-broadcast unchanged. In both
        // cases the context's after-login action runs last, if one is set.
        if (eventName.equals("login.event.login_success", true)) {
            checkForNewUserLogin(stateMachine)
        } else {
            stateMachine.broadcastEvent(BusEvent(eventName))
        }
        stateMachineContext.afterLoginSuccessAction?.execute()
    }

    @VisibleForTesting
    fun checkForNewUserLogin(stateMachine: InteractiveStateMachine) {
        // Compares the current MSISDN with the last stored one. With no stored value, the current
        // one is saved if present and the user counts as new. A case-insensitive match, for
        // example stored "Ab" and current "ab", means not new. A different value overwrites the
        // stored one and counts as new.
        val currentLoggedInMsisdn = loginManager.getMsisdn()
        val appConfigPreferences = AppConfigPreferences()
        val lastLoggedInMsisdn = appConfigPreferences.retrieveLastMsisdn()
        val loginCompleteData = BusEventsLogin.LoginCompleteData()

        TmoLog.d("<Login> checkForNewUserLogin -> currentLoggedInMsisdn: $currentLoggedInMsisdn, lastLoggedInMsisdn: $lastLoggedInMsisdn")

        if (lastLoggedInMsisdn.isNullOrEmpty()) {
            if (Strings.notNullOrEmpty(currentLoggedInMsisdn)) {
                appConfigPreferences.saveLastMsisdn(currentLoggedInMsisdn)
            }
            loginCompleteData.isNewUser = true
        } else if (lastLoggedInMsisdn.equals(currentLoggedInMsisdn, true)) {
            loginCompleteData.isNewUser = false
        } else {
            appConfigPreferences.saveLastMsisdn(currentLoggedInMsisdn)
            loginCompleteData.isNewUser = true
        }
        // Runs before login_completed is broadcast, so the session key is set before listeners
        // react.
        addFirebaseSessionId()
        stateMachine.broadcastEvent(BusEvent("login.event.login_completed", loginCompleteData))
    }

    @VisibleForTesting
    fun addFirebaseSessionId() {
        val token: String? = accessTokenInfoManager.getJWTToken()
        // Only a non-empty token that ConnectionSdk accepts is read. The user name taken from it
        // becomes the Crashlytics "sessionID" key and is passed to the fusion reporter, and
        // nothing happens if no name can be extracted.
        if (token != null && token.isNotEmpty() && ConnectionSdk.validAuthorizationToken(token)) {
            val userName = OkHttpUtils.getUsnFromToken(token)
            userName?.let {
                FirebaseCrashlytics.getInstance().setCustomKey("sessionID", it)
                asyncFusionReporter.setAdobeTmoAccessToken(it)
                TmoLog.d("<Fusion>  setAdobeTmoAccessToken")
            }
        }
    }

    /**
     * Always broadcasts login_failed_other_error. For an ASDKException it copies a non-blank code
     * and the message, then records the data as a non-fatal error. For any other non-null
     * throwable only the message is copied, and a null throwable sends empty data.
     */
    fun sendLoginFailedOtherErrorBusEvent(stateMachine: InteractiveStateMachine, exp: Throwable?) {
        val data = BusEventsLogin.LoginFailureData()
        if (exp is ASDKException) {
            if (exp.code.isNullOrBlank().not()) {
                data.errorCode = exp.code
            }
            // toString on a nullable message stores the text "null" when the exception has no
            // message.
            data.errorMessage = exp.message.toString()
            NonFatalCrashlytics.recordError(data.toString())
        } else {
            if (exp != null) {
                data.errorMessage = exp.message.toString()
            }
        }
        stateMachine.broadcastEvent(BusEvent("login.event.login_failed_other_error", data))
    }

}
