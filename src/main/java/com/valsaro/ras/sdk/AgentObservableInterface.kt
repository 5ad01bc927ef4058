/*
 * Wraps the RAS agent calls in RxJava Observables that speak the legacy commons models. Each
 * method reads clientId, environment, transId and isWebSession from the RunTimeVariables singleton
 * when it is called, builds a fresh agent from them, and returns an Observable whose create block
 * launches a coroutine to run the agent call and push its outcome into the emitter. Agent results
 * are matched by type and mapped onto AccessTokenResponse and the legacy AccessToken. The first
 * getAuthCode overload reports failures through onError, while getAccessToken folds each failure
 * into an emitted response; the remaining methods hand the agent and emitter to separate closure
 * blocks.
 */
package com.valsaro.ras.sdk

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.ras.model.LogoutResponse
import com.valsaro.remreporting.FlowTypes
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
object AgentObservableInterface {

    /**
     * This function requests an auth code for the given request config
     * and converts the resulting access token to the legacy format.
     *
     * @return an observable with an AccessTokenResponse
     */
    fun getAuthCode(context: Context, aSDKRequestConfig: ASDKRequestConfig): Observable<AccessTokenResponse> {
        // The agent is built from the values read now, when the method is called, rather than when
        // the returned Observable is subscribed.
        val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()

        val agent = RasAgent(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // Observable.create runs this block once per subscription, so each subscriber launches its
        // own coroutine and its own request, all sharing the agent built above; the work runs on
        // Dispatchers.IO, off the subscribing thread.
        return Observable.create{
             emitter ->
            CoroutineScope(Dispatchers.IO).launch {

                val result = agent.getAuthCode(
                    aSDKRequestConfig
                )

                // Only an AccessTokenResult yields a value; a RasExceptionResult forwards its own
                // exception through onError, and any other result type becomes an ASDKException
                // carrying the TMO_UNKNOWN_ERROR description.
                when(result) {
                    is AccessTokenResult -> {
                        // result.accessToken is passed twice because convertToLegacyAccessToken
                        // takes the RAS token separately from the result it reads the HTTP code
                        // from.
                        val token = convertToLegacyAccessToken(result, result.accessToken)
                        emitter.onNext(AccessTokenResponse(token))
                        // Completing right after the single onNext makes this a one-value stream
                        // on success.
                        emitter.onComplete()
                    }
                    is RasExceptionResult -> emitter.onError(result.ex)
                    else -> emitter.onError(ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription))
                }
            }
        }

    }

    /**
     * This function fetches an auth code
     *
     * @param oauthParams oauth params
     * @param userId user id
     * @param password password
     *
     * @return an observable with an AuthCodeResponse
     */
    fun getAuthCode(
        oauthParams: Map<String, String>,
        userId: String?,
        password : String?
    ): Observable<AuthCodeResponse>
    {

        val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
        // Unlike the overload above, this one builds a RasAgentImpl and launches on
        // Dispatchers.Default.
        val agent = RasAgentImpl(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // The coroutine body is AgentObservableInterfaceGetAuthCodeClosure2x1, which receives the
        // agent, the OAuth parameters, the credentials and the emitter; what is emitted, and
        // whether the stream completes, is decided there.
        return Observable.create{
                emitter ->
            CoroutineScope(Dispatchers.Default).launch(
                block = AgentObservableInterfaceGetAuthCodeClosure2x1(agent, oauthParams, userId, password, emitter)
            )
        }

    }

    //Converts a RAS access token result into the legacy commons AccessToken
    internal fun convertToLegacyAccessToken(result : AccessTokenResult, at: com.valsaro.ras.sdk.models.AccessToken) : AccessToken
    {
        // Builds the legacy token positionally: the access token string comes from
        // result.accessToken while every other field is read from at, so passing
        // result.accessToken as at keeps all fields from one token. The numeric HTTP code is
        // stored as a string, so 200 becomes "200", and at.refresh_token fills two argument
        // positions.
        return AccessToken(result.accessToken.access_token,
            at.access_token_type,
            at.access_token_ttl,
            at.code,
            at.sso_session_id,
            at.sso_session_ttl,
            at.scope,
            at.uuid,
            at.tmobileid,
            at.session_number,
            at.id_tokens,
            at.user_input,
            at.userInput,
            at.userInfoDetails,
            result.httpResponseCode.toString(),
            at.redirect_uri,
            at.refresh_token,
            at.firstName,
            at.refresh_token,
        )
    }

    /**
     * This function fetches a new access token
     *
     * @param oauthParams oauth params
     * @param userId user id
     * @param password password
     * @param flowTypes flow type
     *
     * @return an observable with an AccessTokenResponse
     */
    fun getAccessToken(oauthParams: Map<String,String>, userId: String? , password : String?,  flowTypes: FlowTypes)
            : Observable<AccessTokenResponse>
    {
        val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()

        val agent = RasAgent(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        return Observable.create{
            emitter ->
            CoroutineScope(Dispatchers.Default).launch {

                // The flow type and the nullable userId and password are forwarded to the agent as
                // they are.
                val result = agent.getAccessToken(
                    oauthParams,
                    userId,
                    password,
                    flowTypes
                )
                // Branches report through onNext, so failures reach subscribers as
                // AccessTokenResponse values with error fields set rather than as onError; only
                // the non-null token branch calls onComplete, and the other branches emit one
                // value without completing.
                when(result) {
                    is FailedResult -> {
                        // The failed result's actions are serialized to JSON with the shared Gson
                        // instance and carried in the action field, with no token attached.
                        val response = AccessTokenResponse(null, null, action = JsonUtils.gson.toJson(result.actions))
                        response.errorMessage = result.error
                        response.responseCode = result.httpResponseCode
                        response.errorDescription = result.error_description
                        emitter.onNext(response)

                    }
                    is AccessTokenResult -> {
                        val at = result.accessToken
                        // When the token is null this branch emits nothing.
                        if ( at != null) {
                            // Same field mapping as convertToLegacyAccessToken, written out inline
                            // with at standing for result.accessToken.
                            val legacyAT = AccessToken(
                                at.access_token,
                                at.access_token_type,
                                at.access_token_ttl,
                                at.code,
                                at.sso_session_id,
                                at.sso_session_ttl,
                                at.scope,
                                at.uuid,
                                at.tmobileid,
                                at.session_number,
                                at.id_tokens,
                                at.user_input,
                                at.userInput,
                                at.userInfoDetails,
                                result.httpResponseCode.toString(),
                                at.redirect_uri,
                                at.refresh_token,
                                at.firstName,
                                at.refresh_token,
                            )
                            val response = AccessTokenResponse(legacyAT)
                            // The HTTP code ends up both as the numeric responseCode here and, as
                            // a string, inside the legacy token.
                            response.responseCode = result.httpResponseCode

                            emitter.onNext(response)
                            emitter.onComplete()
                        }
                    }
                    is RasExceptionResult -> {
                        val response = AccessTokenResponse()
                        // The exception message fills both errorMessage and errorDescription; if
                        // the message is null, both are set to null.
                        response.errorMessage = result.ex.message
                        response.responseCode = result.httpResponseCode
                        response.errorDescription = result.ex.message
                        emitter.onNext(response)
                    }

                    is ActionTokenResult -> {
                        // An action-token result carries no access token: its whole response is
                        // serialized to JSON for the action field, next to an AccessToken built
                        // with only an empty accessIdTokens list.
                        val s = JsonUtils.gson.toJson(result.actionTokenResponse)
                        val response =
                            AccessTokenResponse(
                                AccessToken(
                                    accessIdTokens = ArrayList()
                                ),
                            null,
                            action = s)

                        response.responseCode = result.httpResponseCode
                        emitter.onNext(response)
                    }

                    else -> {
                        val response = AccessTokenResponse()
                        response.errorMessage = "Unknown Error.  Should not happen"
                        response.responseCode = result.httpResponseCode
                        // For example, an unmatched result of class OtherResult yields "This
                        // should not happen.  Result: OtherResult"; an anonymous class has no
                        // simple name, so "null" is appended instead.
                        response.errorDescription = "This should not happen.  Result: " + result::class.simpleName
                        emitter.onNext(response)

                    }
                }
            }
        }

    }


    /**
     * This function fetches the config
     *
     * @return an observable with a String
     */
    fun getConfig() : Observable<String> {
        val runTimeVariables = RunTimeVariables.getInstance()
        val agent = RasAgentImpl(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // Same per-subscription launch on Dispatchers.Default; the fetch and emission live in
        // AgentObservableInterfaceGetConfigClosure1x1, which gets only the agent and the emitter.
        return Observable.create{
            emitter ->
            CoroutineScope(Dispatchers.Default).launch(
                block = AgentObservableInterfaceGetConfigClosure1x1(agent, emitter)
            )
        }
    }

    /**
     * This function fetches the v1 profile
     *
     * @return an observable with a String
     */
    fun getV1Profile() : Observable<String> {
        val runTimeVariables = RunTimeVariables.getInstance()
        val agent = RasAgentImpl(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // Launched per subscription like getConfig, with
        // AgentObservableInterfaceGetV1ProfileClosure1x1 receiving the agent and emitter.
        return Observable.create{
            emitter ->
            CoroutineScope(Dispatchers.Default).launch(
                block = AgentObservableInterfaceGetV1ProfileClosure1x1(agent, emitter)
            )
        }

    }

    /**
     * This function fetches the v3 profile
     *
     * @return an observable with a String
     */
    fun getV3Profile() : Observable<String> {
        val runTimeVariables = RunTimeVariables.getInstance()
        val agent = RasAgentImpl(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // Launched per subscription like getConfig, with
        // AgentObservableInterfaceGetV3ProfileClosure1x1 receiving the agent and emitter.
        return Observable.create{
            emitter ->
            CoroutineScope(Dispatchers.Default).launch(
                block = AgentObservableInterfaceGetV3ProfileClosure1x1(agent, emitter)
            )
        }

    }

    /**
     * This function logout the user
     *
     * @param oauthParams logout parameters
     *
     * @return an observable with LogoutResponse
     */
    fun logout(oauthParams : Map<String, String>) : Observable<LogoutResponse>{

        val runTimeVariables = RunTimeVariables.getInstance()
        val agent = RasAgentImpl(
            runTimeVariables.clientId,
            runTimeVariables.environment,
            runTimeVariables.transId,
            runTimeVariables.isWebSession
        )

        // The logout parameters go to AgentObservableInterfaceLogoutClosure1x1 unchanged, together
        // with the agent and the emitter.
        return Observable.create{
            emitter ->
            CoroutineScope(Dispatchers.Default).launch(
                block = AgentObservableInterfaceLogoutClosure1x1(agent, oauthParams, emitter)
            )
        }
    }

}
