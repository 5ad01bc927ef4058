package com.valsaro.actions

import android.content.Context

import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.exceptionhandlersdk.exception.ASDKException

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow

/**
 * Entry points for the server actions screen. There is a Flow, an Rx and a callback variant.
 */
interface ActionsAgent {

    /**
     * Emits results from the actions screen. The flow stays open until the collector cancels or
     * the screen closes the channel.
     */
    fun launchServerActionsScreen(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Flow<ActionsResult>

    /**
     * Rx wrapper over launchServerActionsScreen. The implementation casts context to
     * AppCompatActivity, so another context type fails.
     */
    fun launchServerActionsScreenObservable(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Observable<ActionsResult>

    /**
     * Starts the actions web view.
     *
     * @param context context used to start the web view
     * @param datToken dat token passed to the web view
     * @param oauthParams  map contains the oAuth parameter data
     * @param actions actions as String value
     * @param userId user id passed to the web view
     * @param callbackListener callback for page view
     */
    @Throws(ASDKException::class)
    fun showServerActionPage(
        context: Context, datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    )

    /**
     * Starts the actions web view in the bio flow.
     *
     * @param context context used to start the web view
     * @param datToken dat token passed to the web view
     * @param oauthParams  map contains the oAuth parameter data
     * @param actions actions as String value
     * @param userId user id passed to the web view
     * @param callbackListener callback for page view
     */
    @Throws(ASDKException::class)
    fun showBioServerActionPage(
        context: Context, datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    )
}
