/*
 * Logs the user out through the agent from Asdk, then clears local session data and announces that
 * logout is done. action gets the agent; if there is one, executeLogout starts a coroutine on the
 * state machine's scope. That coroutine loads the config, copies its OAuth parameters and
 * subscribes to the agent's logout stream. Whether the stream completes or fails, clearAndRestart
 * runs the cleanup and broadcasts "login.event.user_logout_complete". The subscription is kept in
 * disposable so that the cleanup can dispose it.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.valsaro.asdk.AsdkAgent
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.pr.mytmobile.preferences.shared.AutoPayPreferences
import com.valsaro.pr.mytmobile.preferences.shared.PaymentsPreferences
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.common.web.TMobileWebView
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import com.valsaro.ras.model.LogoutResponse
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Able to state the logout is in progress
 */
class ExecutingLogout: LoginManagerAction(), KoinComponent {

    /**
     * Disposed during clearAndRestart as part of the session cleanup.
     */
    private val loginManager: LoginManager by inject()

    /**
     * Holds the logout subscription from executeLogout until clearAndRestart disposes it; it is
     * null when no subscription is held.
     */
    private var disposable: Disposable? = null

    override val name = "<Login>  logging user out."

     private val asdk: Asdk by inject()

    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {

        val asdkAgent = asdk.getAsdkAgent()

        // With no agent, nothing is launched, so no cleanup runs and no completion event is
        // broadcast.
        if (asdkAgent != null) {
            executeLogout(asdkAgent, stateMachine, stateMachineContext)
        }

    }

    /**
     * Setting the field back to null after dispose makes a second call do nothing.
     */
    private fun disposeSubscription(){
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    private fun executeLogout(asdkAgent: AsdkAgent, stateMachine: InteractiveStateMachine, loginManagerStateMachineContext: LoginManagerStateMachineContext){


        stateMachine.coroutineScope.launch {
            // The start time is taken before the config loads, so the reported total covers config
            // loading plus the logout call; for example, a start at 1000 and completion at 1450
            // gives 450 ms.
            val l = System.currentTimeMillis()
            val lcuc by inject<LoadConfigUseCase>()
            val oauth = lcuc().tmoId.oauth
            // The config's OAuth entries are copied into a new mutable map, which is what logout
            // receives.
            val oauthTokenParams = mutableMapOf<String, String>()
            oauthTokenParams.putAll(oauth)

            // Only the first logout response is handled
            disposable = asdkAgent.logout(oauthTokenParams).take(1).subscribeWith(object : DisposableObserver<LogoutResponse>(){
                // take(1) completes the stream after this response, which runs onComplete once.
                override fun onNext(logoutResponse: LogoutResponse) {
                    TmoLog.i("<Login> user logout successful")
                }
                @SuppressLint("BinaryOperationInTimber")
                override fun onComplete() {
                    val t = (System.currentTimeMillis() - l)
                    TmoLog.i("<Login> Total Logout time: %d milliseconds",t)
                    // Besides the log line, the elapsed time is shown to the user as a toast.
                    KoinStatic.appContext.showToast(
                            "Total Time taken for logout in Milliseconds:" +t
                    )
                    clearAndRestart(stateMachine, loginManagerStateMachineContext)
                }
                // A failure takes the same cleanup path, so local session data is cleared even
                // when the server logout fails.
                override fun onError(e: Throwable) {
                    TmoLog.e("<Login> there was an error logging the user out: $e")
                    clearAndRestart(stateMachine, loginManagerStateMachineContext)
                }

            })
        }
    }

    /**
     * The function is public for tests and can be called on its own, without a logout stream.
     */
    @VisibleForTesting
    fun clearAndRestart(stateMachine: InteractiveStateMachine, loginManagerStateMachineContext: LoginManagerStateMachineContext){
        // Session data, the subscription, the login manager, payment preferences, browser
        // configuration and web cookies and cache are all cleared before the event goes out.
        ConnectionSdkManager.cleanSessionData()
        disposeSubscription()
        loginManager.dispose()
        AutoPayPreferences().purge()
        PaymentsPreferences().purge()
        ChromePreferences().removeChromeConfiguration()
        TMobileWebView.clearCookiesAndWebCache()
        // The event payload carries the activity that the state machine context currently holds.
        val data = BusEventsLogin.LoginData().apply {
            activity = loginManagerStateMachineContext.activity
        }
        // The broadcast comes after all the clearing, so listeners that react to it see the
        // cleared state.
        stateMachine.broadcastEvent(BusEvent("login.event.user_logout_complete", data))
        TmoFirebasePerformance.setUserTappedLogin(false)
    }
}
