/*
 * Checks and refreshes an unauthenticated Apigee token. It first extracts a cnf value from the
 * decoded payload of the DAT, then asks the repository for a token using that cnf.
 * hasValidApigeeToken only reports validity at the time provider's current time. updateApigeeToken
 * first clears the stored authorization token, then installs the fetched token only if it is
 * valid.
 */
package com.valsaro.core.connections.auth.apigee

import android.util.Base64
import android.util.Log
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.apigee.data.ApigeeRepository
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.core.connections.auth.credentials.AsdkTokenProvider
import com.valsaro.core.connections.auth.credentials.DecodedDatToken
import com.valsaro.core.connections.auth.tokens.TokenUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.serializer
import org.json.JSONException
import org.koin.java.KoinJavaComponent

class ApigeeProviderImpl(
    private val accessTokenManager: AccessTokenManager,
    private val timeProvider: TimeProvider = DefaultTimeProvider(),
) : ApigeeProvider {
    /**
     * Resolved from Koin on every property read, so a missing definition fails only when the
     * property is first used.
     */
    private val apigeeRepository: ApigeeRepository
        get() = KoinJavaComponent.get(ApigeeRepository::class.java)

    private val asdkTokenProvider: AsdkTokenProvider
        get() = KoinJavaComponent.get(AsdkTokenProvider::class.java)


    private fun getCnfFlow(): Flow<String?> =
        flow {
            val dat = asdkTokenProvider.getDat()
            // Decodes the JWT payload segment as URL-safe Base64; an empty result becomes null, so
            // no parse is attempted.
            val decodedData =
                Base64.decode(TokenUtils.getEncryptedJwtPayload(dat), Base64.URL_SAFE).toString(charset = Charsets.UTF_8).takeIf { it.isNotEmpty() }

            // Only JSONException is handled here; other exceptions reach the catch operator below,
            // which also emits null.
            val datToken = try {
                decodedData?.takeIf { it.isNotEmpty() }?.let {
                    val json = TokenUtils.json
                    json.decodeFromString(json.serializersModule.serializer<DecodedDatToken>(), it)
                }
            } catch (e: JSONException) {
                Log.e("Utils", "Error decoding JSON", e)
                null
            }
            // A null cnf is passed on; both callers turn it into an empty string with orEmpty.
            val cnf = datToken?.device?.cnf
            emit(cnf)
        }.catch { e ->
            Log.e("TMO_ApigeeProvider", "getCnF Error: ")
            Log.e("TMO_ApigeeProvider", e.message.toString())
            emit(null)
        }

    private fun updateAuthorizationIfValid(apigeeToken: ApigeeToken?): Boolean {
        // A null token, or one whose isValid check fails at the current time, yields false and
        // leaves the authorization token untouched.
        return if (apigeeToken?.isValid(timeProvider.currentTime) == true) {
            accessTokenManager.updateAuthorizationToken(apigeeToken)
            true
        } else {
            Log.d("TMO_ApigeeProvider", "Invalid Apigee Token")
            false
        }
    }

    override fun hasValidApigeeToken(): Flow<Boolean> = flow {
        getCnfFlow().collect { cnf ->
            apigeeRepository.getUnauthApigeeToken(cnf.orEmpty(), true).collect { token ->
                emit(token != null && token.isValid(timeProvider.currentTime))
            }
        }
    }

    override fun updateApigeeToken(): Flow<Boolean> {
        // This runs when the method is called, even if the returned cold flow is never collected;
        // the fetch happens only on collection.
        accessTokenManager.clearAuthorizationToken()
        return flow {
            getCnfFlow().collect { cnf ->
                apigeeRepository.getUnauthApigeeToken(cnf.orEmpty()).collect { token ->
                    val status = updateAuthorizationIfValid(token)
                    emit(status)
                }
            }
        }
    }
}
