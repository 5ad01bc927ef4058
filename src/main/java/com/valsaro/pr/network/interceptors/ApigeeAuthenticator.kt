package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.apigee.repository.ApigeeRepository
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.AUTHORIZATION
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.SESSION_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.X_AUTHORIZATION
import com.valsaro.pr.network.utils.NetworkLog
import com.valsaro.pr.network.utils.OkHttpUtils
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401, fetches a fresh Apigee token and signs the request again. It gives up (returns null)
 * after one retry, or when no token can be had.
 */
class ApigeeAuthenticator(val apigeeRepository: ApigeeRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            NetworkLog.d("ApigeeAuthenticator - already retried, giving up")
            return null
        }
        return try {
            runBlocking { signRequest(this@ApigeeAuthenticator, response) }
        } catch (e: Exception) {
            NetworkLog.e("ApigeeAuthenticator - token refresh failed", e)
            null
        }
    }
}

/** Sets the Bearer Authorization header to [token]. */
internal fun Request.signWithToken(token: String): Request =
    newBuilder().header(AUTHORIZATION.key, "Bearer $token").build()

/** Sets the session id header to the usn that [token] carries, when it carries one. */
internal fun Request.addSessionId(token: String): Request =
    OkHttpUtils.getUsnFromToken(token)?.let { newBuilder().header(SESSION_ID.key, it).build() } ?: this

/** Adds the PoP signature of this request as the X-Authorization header. */
internal fun Request.signWithPop(): Request =
    newBuilder().header(X_AUTHORIZATION.key, OkHttpUtils.buildPopJwt(this)).build()

/** Drops an earlier PoP signature, so a new one can be made. */
internal fun Request.removeOldPop(): Request =
    newBuilder().removeHeader(X_AUTHORIZATION.key).build()
