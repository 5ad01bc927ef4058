package com.valsaro.pr.mytmobile.accesstoken

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.models.TmoIdToken
import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Manages access token information for both authentication and network authentication modes.
 * Provides a centralized way to access token details and account information.
 *
 * @param authMode Mode of authentication (Auth or NetworkAuth)
 * @param loginManager Instance of LoginManager
 * @param networkTokenManager Instance of NetworkTokenManager
 * @param json Json instance used to decode the token payload
 */
class AccessTokenInfoManager(
    private val authMode: AuthMode,
    private val loginManager: LoginManager,
    private val networkTokenManager: NetworkTokenManager,
    private val json: Json
) {

    //MutableStateFlow for access token changes
    private val accessTokenState = MutableStateFlow("")
    //can be used to track changes by observers
    val accessTokenFlow: StateFlow<String> = accessTokenState.asStateFlow()

    //MutableStateFlow for network auth access token changes
    private val netAuthAccessTokenState = MutableStateFlow("")
    //can be used to track changes by observers
    val accessTokenNetAuthFlow: StateFlow<String> = netAuthAccessTokenState.asStateFlow()


    private fun parseNetAuthTmoIdToken(): TmoIdToken? {
        // Prioritize networkAuthToken and use networkAuthTokenSpecificCase as a fallback
        return (networkTokenManager.networkAuthToken
            ?: networkTokenManager.networkAuthTokenSpecificCase)?.jwtToken?.let { jwtToken ->
            val parts = jwtToken.split(".")
            // Assumes a dot-separated JWT; a token with no dot makes parts[1] throw instead of
            // returning null.
            val encodedPayload = parts[1]
            // The payload is base64url, so the URL decoder is needed; the standard decoder rejects
            // '-' and '_'.
            val payloadString = String(
                Base64.getUrlDecoder().decode(encodedPayload), Charsets.UTF_8
            )
            // Returns from the whole function with the decoded payload; a null token from both
            // sources skips this and yields null.
            return json.decodeFromString<TmoIdToken>(payloadString)
        }
    }

    /**
     * Getter for accessToken
     *
     * @return accessToken for Auth or NetworkAuth
     */
    fun getAccessToken(): String? {
        TmoLog.d("<Login>  get access token for Auth or NetworkAuth")
        return if (authMode.isAuth()) loginManager.getAccessTokenString() else networkTokenManager.getNetworkAuthAccessToken()
    }

    /**
     * Getter for jwt access token
     * @return jwt access token for Auth or NetworkAuth
     */
    fun getJWTToken(): String? {
        TmoLog.d("<Login>  get jwt token for Auth or NetworkAuth")
        return if (authMode.isAuth()) loginManager.getJwtToken() else networkTokenManager.getNetworkAuthJWTToken()
    }


    /**
     * Re-decodes the JWT on every read; nothing is cached.
     */
    val accountNumber: String?
        get() = getTmoIdToken()?.ban

    val accountType: String?
        get() = getTmoIdToken()?.accountTypeAndSubType

    fun getMsisdnFromNetAuthToken(): String? {
        val token = parseNetAuthTmoIdToken()
        // first() throws on an empty account or line list; only a null list stops the chain
        // safely.
        return token?.ent?.acct?.first()?.lines?.first()?.phnum
    }

    fun getBanFromNetAuthToken(): String? {
        val token = parseNetAuthTmoIdToken()
        // Like the msisdn lookup, an empty account list throws instead of returning null.
        return token?.ent?.acct?.first()?.id
    }

    /**
     * Getter for tmoId
     *
     * @return tmoId for Auth or NetworkAuth
     */
    fun getTmoId(): String? {
        TmoLog.d("<Login>  get tmoId for Auth or NetworkAuth")
        return if (authMode.isAuth()) loginManager.getTmobileId() else networkTokenManager.getNetworkAuthTmoId()
    }

    @VisibleForTesting
    fun getTmoIdToken(): TmoIdToken? {
        return getJWTToken()?.let {
            val split = it.split(".")
            // The claims are the second dot-separated segment; a token without a dot throws here
            // rather than yielding null.
            val jwtBase64 = split[1]
            val result = String(Base64.getUrlDecoder().decode(jwtBase64), Charsets.UTF_8)
            // Decoding failures from malformed JSON propagate to callers such as accountNumber and
            // isAccountRestricted.
            json.decodeFromString<TmoIdToken>(result)
        }
    }

    /**
     * if line in the token has "R" as a flag, then user is restricted.
     */
    fun isAccountRestricted(): Boolean {
        // Only the first account's first line is checked; other lines never mark the account
        // restricted.
        val lines = getTmoIdToken()?.ent?.acct?.first()?.lines
        // Flags are a comma-separated list, and only an exact "R" entry counts, so " R" or "r"
        // does not.
        lines?.first()?.r?.let { flags ->
            flags.split(",").forEach { flag ->
                if (flag == "R") {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Updates the network access token and it's value with
     * a new NetworkAuthToken.
     *
     * @param networkAuthToken The new NetworkAuthToken to be used for updating access token.
     */
    fun updateSpecificNetworkAccessToken(networkAuthToken: NetworkAuthToken) {
        TmoLog.d("<Login> update Specific NetworkAccessToken")
        // Only the network auth flow changes here; accessTokenFlow keeps its previous value.
        netAuthAccessTokenState.value = networkAuthToken.jwtToken
    }


    fun updateStateOfNetworkAccessToken() {
        TmoLog.d("<Login> someone asked to update network access token state")

        // A missing token becomes an empty string, which is also the flows' initial value, so
        // observers see a reset rather than null.
        val networkAuthJWTToken = networkTokenManager.getNetworkAuthJWTToken() ?: ""

        // set to auth access token as well
        accessTokenState.value = networkAuthJWTToken

        // set to netauth access token also
        netAuthAccessTokenState.value = networkAuthJWTToken

        // Metrics get the same string pushed to both flows, including the empty one.
        TmoFirebasePerformance.addNetAuthAccessTokenMetrics(networkAuthJWTToken)

    }

    fun updateStateOfLoginAccessToken() {
        TmoLog.d("<Login> someone asked to update login access token state")

        // Unlike the network update, netAuthAccessTokenState is left untouched in this path.
        val loginAccessToken = loginManager.getJwtToken() ?: ""

        // only the auth access token is updated here
        accessTokenState.value = loginAccessToken

        // record the login access token change in firebase performance tracing
        TmoFirebasePerformance.addAuthAccessTokenMetrics(loginAccessToken)
        // Ends the auth token trace after its metrics are added; calling it before
        // addAuthAccessTokenMetrics would record the trace without them.
        TmoFirebasePerformance.onTmoAuthAccessTokenTraceFinished()
    }

}
