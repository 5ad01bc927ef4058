/*
 * Opens a web view page for server actions and passes its outcome back to callers, either through
 * listeners or through a Flow or Observable. The show methods store a listener and start
 * WebViewActivity, with the token, actions and oAuth data as intent extras. When this agent,
 * acting as the ActionsCallback, receives onSuccess or onError, it hands the result to every
 * stored listener and then empties the list. The Flow path instead launches ActionsActivity, and
 * the Observable path collects that Flow.
 */
package com.valsaro.actions

import action.ActionsCallback

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.Response
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import io.reactivex.Observable

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Actions agent implementation class.
 * The `@Keep` is needed to ensure this is not renamed by proguard
 */
@Keep
@ExperimentalCoroutinesApi
class ActionsAgentImpl private constructor() : ActionsAgent,
    ActionsCallback {

    /**
     * Listeners wait here until the next onSuccess or onError; each entry gets that one result,
     * then the list is emptied, so a listener added afterwards waits for a later result.
     */
    private val callbackListeners = ArrayList<ResponseCallbackListener>()

    /**
     * Both error overloads forward to all held listeners and then clear them, so a later result
     * reaches only listeners added after this one.
     */
    override fun onError(errorCode: Int, message: String, failUrl: String) {
        AsdkLog.d("Actions agent updated with error message: $message")
        callbackListeners.forEach {
            it.onError(
                errorCode,
                message,
                failUrl
            )
        }
        callbackListeners.clear()
    }

    override fun onError(ex: Exception) {
        AsdkLog.e(ex, "Actions agent updated with exception")
        callbackListeners.forEach { it.onError(ex) }
        callbackListeners.clear()
    }

    override fun onSuccess(response: Response<*>) {
        AsdkLog.d("Actions agent updated with success: ${response.result}")
        callbackListeners.forEach { it.onSuccess(response) }
        callbackListeners.clear()
    }

    /**
     * Shared body of the normal and bio show calls; isBioFlow is the only difference between them,
     * and it reaches the web view as an intent extra.
     */
    @Throws(ASDKException::class)
    private fun showActionsPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener,
        isBioFlow: Boolean
    ) {
        AsdkLog.d("Hold actions callback listener")
        callbackListeners.add(callbackListener)
        AsdkLog.d("Starts actions web view")
        // The map is copied into a HashMap, whatever Map type the caller passed. The map is
        // put in the intent as a Serializable.
        startWebActivity(datToken, actions, context, isBioFlow, HashMap(oauthParams), userId)
    }

    @Throws(ASDKException::class)
    private fun startWebActivity(
        dat: String,
        actions: String,
        context: Context,
        isBioFlow: Boolean,
        oAuthParams: HashMap<*, *>,
        userId: String?
    ) {
        // If the web view can't be used, no activity starts and an ASDKException with NO_WEB_VIEW
        // is thrown back to the show caller.
        if (DeviceUtils.isWebViewUsable(context)) {
            val webIntent = Intent(context, WebViewActivity::class.java)
            webIntent.putExtra("isBioFlow", isBioFlow)
            webIntent.putExtra("dat_token", dat)
            webIntent.putExtra("actions", actions)
            webIntent.putExtra("oAuthParams", oAuthParams)
            webIntent.putExtra("user_id", userId)
            // NEW_TASK lets the activity start from a context that is not an Activity, such as the
            // application context.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        } else {
            throw ExceptionHandler.getInstance()
                .getCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed")
        }
    }


    /**
     * The flow is cold: nothing is launched until it is collected, and each collection launches
     * the screen again.
     */
    override fun launchServerActionsScreen(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Flow<ActionsResult> = channelFlow {
        // oauthParams is copied into a HashMap, whatever Map type the caller passed.
        val actionsInput =  ActionsInput(
            actions,
            HashMap(oauthParams),
            userId
        )
        // This channelFlow's producer scope is passed to the launch along with the input.
        ActionsActivity.launchActionsActivity(
            context,
            actionsInput,
            this
        )
        // Suspends until the channel is closed or the collector cancels; without it, the flow
        // would end as soon as the activity was launched.
        awaitClose()
    }

    override fun launchServerActionsScreenObservable(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Observable<ActionsResult> {
        // Each subscription starts its own launch of the actions screen. The context must be an
        // AppCompatActivity or the cast throws, and collection runs in its lifecycleScope, so it
        // is cancelled when that lifecycle is destroyed.
        return Observable.create { observableEmitter ->
            (context as AppCompatActivity).lifecycleScope.launch {
                // Every ActionsResult from the flow is forwarded to the subscriber as onNext.
                launchServerActionsScreen(context, oauthParams, actions, userId).collectLatest {
                    observableEmitter.onNext(it)
                }
            }
        }
    }

    @Throws(ASDKException::class)
    override fun showBioServerActionPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    ) {
        showActionsPage(context, datToken, oauthParams, actions, userId, callbackListener, true)
    }

    @Throws(ASDKException::class)
    override fun showServerActionPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    ) {
        showActionsPage(context, datToken, oauthParams, actions, userId, callbackListener, false);
    }

    @Keep
    companion object {
        private var actionsAgent: ActionsAgent? = null

        /**
         * @return the shared agent instance.
         * The @JvmStatic is needed to ensure this is accessed as a "static" method from java code
         */
        @get:Keep
        @JvmStatic
        val instance: ActionsAgent
             get() = actionsAgent ?: synchronized(this) {
                 // The second null check inside the lock stops two threads that both saw null from
                 // creating two agents.
                 actionsAgent ?: ActionsAgentImpl().also { actionsAgent = it }
             }
    }
}
