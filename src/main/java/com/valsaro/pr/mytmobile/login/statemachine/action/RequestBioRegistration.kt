/*
 * Runs the login state machine step that enrolls the user in biometric login through the ASDK
 * agent. A coroutine on the state machine's scope loads the oauth parameters from config and
 * subscribes to the agent's registration stream. Success and failure are both reported through the
 * shared login action handler with an event name, and each may show a toast. The subscription is
 * kept in a field and disposed after success, after an error, or when the agent or activity is
 * missing.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import android.app.Activity
import com.valsaro.asdk.AsdkAgent
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.action.LoginManagerActionHandler.handleLoginFailed
import com.valsaro.pr.mytmobile.login.statemachine.action.LoginManagerActionHandler.handleLoginSuccess
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import com.valsaro.pr.mytmobile.preferences.shared.BiometricsPreferences
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestBioRegistration : LoginManagerAction(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, and read only through getAsdk.
     */
    private val asdkInjector: Asdk by inject()
    /**
     * Holds the live registration subscription; it is null before subscribing and after disposal.
     */
    private var registerBioDisposable: Disposable? = null


    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: LoginManagerStateMachineContext
    ) {

        TmoFirebasePerformance.onTmoAuthAccessTokenTraceInitiated()
        val asdk: AsdkAgent? = getAsdk().getAsdkAgent()
        val activity = stateMachineContext.activity
        // The agent performs the registration, and the activity is both passed to registerBio and
        // used for toasts, so both must be present.
        if (asdk != null && activity != null) {

            @Suppress("TooGenericExceptionCaught")
            try {

                stateMachine.coroutineScope.launch {
                    val config: LoadConfigUseCase by inject()
                    val oauth = config().tmoId.oauth
                    // Copies the configured oauth entries into a fresh mutable map, so registerBio
                    // gets its own map rather than the config's.
                    val bioCallParams = mutableMapOf<String, String>().apply { this.putAll(oauth) }
                    registerBioDisposable = asdk
                        .registerBio(activity, bioCallParams)
                        .subscribeWith(object : DisposableObserver<AccessTokenResponse>() {
                            // onNext calls onComplete itself, so the first emitted token counts as
                            // a finished registration: the preference is stored and the
                            // subscription is disposed right away.
                            override fun onNext(response: AccessTokenResponse) {
                                handleLoginSuccess(
                                    stateMachine,
                                    stateMachineContext,
                                    "login.event.bio_register_completed"
                                )
                                if (stateMachineContext.showBioResultToast) {
                                    activity.showToast(messageRes = R.string.bio_success_toast, isDebugOnly = false, isShort = true)
                                }
                                onComplete()
                            }


                            override fun onError(exception: Throwable) {
                                handleLoginFailed(
                                    stateMachine,
                                    stateMachineContext,
                                    exception,
                                    "login.event.bio_register_fail"
                                )
                                // A server-down ASDK error is still reported as a failure but
                                // shows no toast; for example, an ASDKException whose code equals
                                // NOK_NOK_SERVER_DOWN's errorCode skips the failure toast.
                                @Suppress("ImplicitNullableNothingType")
                                val isServerDown = exception is ASDKException &&
                                    exception.code == ExceptionCode.NOK_NOK_SERVER_DOWN.errorCode
                                if (stateMachineContext.showBioResultToast && !isServerDown) {
                                    activity.showToast(messageRes = R.string.bio_failed_toast, isDebugOnly = false, isShort = true)
                                }
                                disposeRegisterBioObservable()
                            }

                            override fun onComplete() {
                                // Records the successful registration in biometrics preferences
                                // before the subscription is released.
                                BiometricsPreferences().storeLastSuccessfulBioRegistration()
                                disposeRegisterBioObservable()
                            }
                        })
                }
            } catch (e: ASDKException) {
                TmoLog.e("<Login> ASDK exception while trying to register Bio: ${e.message}")
                handleLoginFailed(stateMachine, stateMachineContext, e, "login.event.bio_register_fail")
                disposeRegisterBioObservable()
            }
        } else {
            // Reached when either the agent or the activity is null; the failure is reported with
            // no exception attached.
            TmoLog.e("<Login> AsdkImpl instance is Null during bio registration")
            handleLoginFailed(stateMachine, stateMachineContext, null, "login.event.bio_register_fail")
            disposeRegisterBioObservable()
        }
    }

    fun getAsdk(): Asdk = asdkInjector

    /**
     * After the first call the field is null, so repeated calls do nothing.
     */
    internal fun disposeRegisterBioObservable() {
        registerBioDisposable?.let {
            it.dispose()
            registerBioDisposable = null
        }
    }


    override val name: String get() {
        return "<Login> registering user for biometrics login"
    }
}
