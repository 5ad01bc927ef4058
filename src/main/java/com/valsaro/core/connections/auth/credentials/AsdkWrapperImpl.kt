/*
 * Adapts the AsdkImpl singleton to both wrapper interfaces, configuring it once at construction
 * and then fetching the agent again on each use. Tokens read from the agent are wrapped as
 * CredentialsAuthToken and handed to accessTokenManager at startup and after each login result,
 * and they are cleared on a successful logout. OAuth parameters are rebuilt on every call from the
 * current language, install id and client id, so setup, login and logout each see the values
 * current at that moment. An ASDKException from the agent is logged and turned into null, so an
 * unavailable agent shows up as no token, false checks or an empty signature.
 */
package com.valsaro.core.connections.auth.credentials

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.valsaro.asdk.AsdkAgent
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.models.AccessTokenInput
import com.valsaro.nalactivitysdk.util.AccessTokenActivityResultContract
import com.valsaro.ras.model.LogoutResponse
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

class AsdkWrapperImpl(
    private val appContext: Context,
    private val localeProvider: LocaleProvider,
    private val installId: StateFlow<Pair<String, String>>,
    private val authConfig: AuthConfig,
    private val accessTokenManager: AccessTokenManager,
) : AsdkWrapper, AsdkTokenProvider {

    private var logoutDisposable: Disposable? = null

    private val accessTokenContract = AccessTokenActivityResultContract()

    init {
        // Configures the shared agent with the current environment, the second value of the
        // install id pair and fresh OAuth parameters; asdkAgent later reads that instance through
        // the no-argument getInstance, so this call comes first.
        AsdkImpl.getInstance(
            appContext,
            authConfig.currentAuthEnvironment.authEnvironment,
            installId.value.second,
            oauthParams(),
            false,
            true,
        )
        // Seeds accessTokenManager with the stored unexpired token, or null when there is none.
        accessTokenManager.updateAuthorizationToken(fetchAuthToken())
    }

    // When filterOutExpired is set, an expired access token yields null.
    private fun fetchAuthToken(filterOutExpired: Boolean = true): CredentialsAuthToken? {
        // An ASDKException is logged and mapped to null, so callers treat it the same as having no
        // token.
        return try {
            asdkAgent?.takeIf { !filterOutExpired || it.isAccessTokenExpired == false }?.currentAccessToken?.let {
                CredentialsAuthToken(it)
            }
        } catch (e: ASDKException) {
            Log.e("TMO_AsdkWrapper", "Exception on retrieving access token: $e")
            null
        }
    }

    /**
     * Built anew on each call, so language, trans_id and client_id reflect their values at that
     * moment; the same map feeds setup, the login intent and logout.
     */
    private fun oauthParams(): HashMap<String, String> {
        return hashMapOf(
            "access_type"        to "online",
            "approval_prompt"    to "auto",
            "response_selection" to "id_token.direct",
            "display"            to "app",
            "scope"              to "TMO_ID_profile associated_lines extended_lines billing_information openid token vault",
            "response_type"      to "code",
            "language"           to localeProvider.getAppLanguage(),
            "redirect_uri"       to "https://localhost",
            "state"              to "false",
            "re_auth"            to "auto",
            "trans_id"           to installId.value.second,
            "client_id"          to authConfig.currentClientId.value,
        )
    }

    /**
     * Clearing the field after disposing leaves no stale subscription behind for a later call.
     */
    private fun disposeLogout() {
        logoutDisposable?.dispose()
        logoutDisposable = null
    }

    /**
     * Fetched on every access rather than cached; a failure is logged and yields null, which
     * callers turn into empty or false results.
     */
    override val asdkAgent: AsdkAgent?
        get() {
            return try {
                AsdkImpl.getInstance()
            } catch (e: ASDKException) {
                Log.e("TMO_AsdkWrapper", "Exception on retrieving Asdk Agent: $e")
                null
            }
        }

    /**
     * Each access builds a new intent from the environment and parameters current at that time.
     */
    override val authLoginIntent: Intent
        get() {
            val input = AccessTokenInput()
            input.environment = authConfig.currentAuthEnvironment.authEnvironment
            input.oAuthParams = oauthParams()
            return accessTokenContract.createIntent(appContext, input)
        }

    override suspend fun getDat(): String = ""

    /**
     * Skips the expiry filter, so a stored but expired token still counts as a past sign-in.
     */
    override val hasBeenUsernameAuthedBefore: Boolean
        get() = fetchAuthToken(filterOutExpired = false)?.jwtToken != null

    /**
     * Emits at most one value, true, when the agent reports sign-out, then completes; a
     * not-signed-out response or an error ends the flow with that exception.
     */
    override val logoutFlow: Flow<Boolean>
        get() = callbackFlow {
            val asdkAgent = asdkAgent
            // The subscription is kept in a field so awaitClose can dispose it; without an agent
            // nothing subscribes, and the flow ends only when its collector cancels.
            logoutDisposable =
                asdkAgent?.logout(oauthParams())?.subscribe({ logoutResponse: LogoutResponse ->
                    if (logoutResponse.isSignedOut) {
                        // The token is cleared before the value is sent, so collectors find the
                        // manager already empty.
                        accessTokenManager.clearAuthorizationToken()
                        // If the value cannot be sent, the producer scope is cancelled instead of
                        // closing normally.
                        trySend(logoutResponse.isSignedOut).onFailure {
                            cancel(CancellationException("Channel trySend onFailure"))
                        }.onSuccess {
                            close()
                        }
                    } else {
                        close(Exception("Failed to Logout"))
                    }
                }, { error: Throwable ->
                    close(error)
                })

            // Runs on normal completion, error or cancellation alike, disposing the logout
            // subscription.
            awaitClose {
                disposeLogout()
            }
        }

    /**
     * Picks the signer by exact, case-sensitive method name; for example "get", "DELETE", a
     * missing agent or a null signature each yield an empty string.
     */
    override fun getPopToken(
        method: String,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?,
        includeHttpMethod: Boolean
    ): String = when (method) {
        "GET" -> asdkAgent?.signGetWithPopWithBase64(
            url,
            headersMap,
            includeHttpMethod,
        ) ?: ""

        "POST" -> {
            // The connection only carries the URL, headers and method into the POST signer, and it
            // is disconnected once the token is produced.
            val connection = (URL(url).openConnection() as HttpURLConnection)
            headersMap.forEach { (key, value) -> connection.addRequestProperty(key, value) }
            connection.requestMethod = method
            val pop = asdkAgent?.signPostWithPopWithBase64(
                connection,
                bodyString,
                includeHttpMethod,
            ) ?: ""
            connection.disconnect()
            pop
        }

        "PUT" ->
            asdkAgent?.signPutWithPopWithBase64(headersMap, bodyString, includeHttpMethod)
                ?: ""

        else -> ""
    }

    /**
     * Looks only at an unexpired token, so an expired session reports false even if its acr
     * matched.
     */
    override fun is2FAAuthed(): Boolean = fetchAuthToken()?.decodedJwtToken?.acr == ACR2FA

    override fun isUsernameAuthed(): Boolean = fetchAuthToken()?.jwtToken != null

    override fun parseLoginActivityResult(activityResult: ActivityResult): Boolean {
        // Refreshes the stored token before checking the result, so the manager is updated,
        // possibly to null, whether or not the login succeeded.
        accessTokenManager.updateAuthorizationToken(fetchAuthToken())
        return accessTokenContract.parseResult(activityResult.resultCode, activityResult.data).isSuccess
    }

    override fun setEnvironment(environment: Environment) {
        // Does nothing when the agent is unavailable; authConfig keeps its own environment value
        // regardless.
        asdkAgent?.setEnvironment(appContext, environment)
    }

    override fun updateLanguage() {
        // Sets the SDK runtime language id before the locale provider updates; later oauthParams
        // calls read the app language anew.
        RunTimeVariables.getInstance().language = localeProvider.getAppLanguageId()
        localeProvider.updateLanguage()
    }
}
