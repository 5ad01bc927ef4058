/*
 * Obtains an Apigee access token for a caller, reusing a stored token when there is one and
 * otherwise requesting a new one from the token URL and verifying it. getApigeeToken builds the
 * request inputs on the calling thread and then starts a coroutine on Dispatchers.Main. That
 * coroutine runs the store lookup or network fetch as a Deferred on Dispatchers.IO. The Deferred
 * is kept in pendingFetch, so callers arriving while a fetch is still running await the same
 * result instead of starting another. Fresh tokens are saved to the token store and announced to
 * registered listeners. Discarding a token and checking token status go straight to the store.
 */
package com.valsaro.pr.network.apigee.tokenservice

import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAccessToken
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import com.valsaro.pr.network.apigee.tokenservice.model.TokenRequestBody
import com.valsaro.pr.network.apigee.tokenservice.model.TokenStatus
import com.valsaro.pr.network.apigee.tokenservice.repository.ApigeeRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.JWTRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.pr.network.utils.NetworkLog
import java.util.LinkedList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AuthTokenManagerImpl(
    val apigeeRepository: ApigeeRepository,
    val tokenStoreRepository: TokenStoreRepository,
    val jWTRepository: JWTRepository
) : AuthTokenManager {

    /**
     * Holds the in-flight or last finished lookup, which lets concurrent getApigeeToken calls
     * share one request.
     */
    var pendingFetch: Deferred<ApigeeAuthResult>? = null
    private var refreshStrategy: LibraryConfig.RefreshStrategy = LibraryConfig.RefreshStrategy.MANUAL

    /**
     * Listeners are called in insertion order after each freshly fetched token; adding the same
     * listener twice makes it fire twice.
     */
    var authTokenListener = LinkedList<AuthTokenListener>()

    override fun setRefreshStrategy(strategy: LibraryConfig.RefreshStrategy): AuthTokenManagerImpl {
        NetworkLog.d("setRefreshStrategy() strategy: $strategy")
        return this
    }

    /**
     * Posts client_id and cnf to the given URL and maps the response body into a success result.
     */
    private suspend fun fetchTokenAsync(
        clientId: String,
        cnf: String,
        url: String
    ): ApigeeAuthResult {
        val requestBody = TokenRequestBody(client_id = clientId, cnf = cnf)

        val response = apigeeRepository.getApigeeToken(
            url = url,
            tokenRequestBody = requestBody
        ).body()

        // A missing body becomes an Error result rather than a thrown exception.
        if (response == null) return ApigeeAuthResult.Error(NullPointerException("null return from server"))

        return ApigeeAuthResult.SucessToken(
            apigeeAccessToken = ApigeeAccessToken(
                accessToken = response.access_token,
                idToken = response.id_token
            )
        )
    }

    /**
     * A new handler object is built on each read; it only logs failures that escape a launched
     * coroutine.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler
        get() {
            return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    NetworkLog.e("CoroutineExceptionHandler: ${exception.message}")
                }
            }
        }

    override fun addListener(aListener: AuthTokenListener) {
        authTokenListener.add(aListener)
    }

    override fun discardApigeeToken() {
        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            tokenStoreRepository.discardToken()
        }
    }

    /**
     * Reports every outcome through the result callback, including setup failures, rather than
     * throwing.
     */
    override fun getApigeeToken(apigeeConfig: ApigeeConfig, result: (ApigeeAuthResult) -> Unit) {
        try {
            val clientId = apigeeConfig.clientID
            val jwt =
                jWTRepository.fromTokenEncodedString(tokenString = apigeeConfig.datToken)
            val url = apigeeConfig.tokenUrl
            // If the decoded JWT has no device or cnf claim, the `!!` throws; the outer catch
            // reports this as an IllegalArgumentException error.
            val cnf: String = jwt.payload.device!!.cnf!!

            NetworkLog.d("getApigeeToken()")

            // The outcome is passed to the result callback from a Dispatchers.Main coroutine.
            CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
                try {
                    // The check and the assignment below happen with no suspension between them. A
                    // second caller during a running fetch therefore skips this block and awaits
                    // the existing Deferred.
                    if (pendingFetch == null || pendingFetch?.isCompleted == true) {
                        //TODO: Add validation logic for expired token before returning it
                        pendingFetch = async(Dispatchers.IO) {
                            tokenStoreRepository.getToken(url)?.let {
                                // A stored token is returned as both the access token and the id
                                // token. On this path nothing is verified and no listener is
                                // notified.
                                return@async ApigeeAuthResult.SucessToken(apigeeAccessToken = ApigeeAccessToken(it, it))
                            } ?: kotlin.run {
                                fetchTokenAsync(clientId = clientId, cnf = cnf, url = url).apply {
                                    // Error results from the fetch are returned unchanged,
                                    // skipping verification and storage.
                                    if (this !is ApigeeAuthResult.SucessToken) return@async this //check for exception
                                    val tokenStatus = apigeeRepository.verifyToken(
                                        rawToken = apigeeAccessToken.idToken,
                                        authUrl = url
                                    )

                                    // Only the id token is verified and stored. A definite FAIL
                                    // discards it, and any other non-SUCCESS status still stores
                                    // it but marks it SUCCESS_WITHOUT_TRUST.
                                    when (tokenStatus) {
                                        ApigeeAuthResult.TokenVerifyStatus.SUCCESS -> {
                                            tokenStoreRepository.saveToken(
                                                apigeeAccessToken.idToken,
                                                url
                                            )
                                            verifyStatus = ApigeeAuthResult.TokenVerifyStatus.SUCCESS
                                        }
                                        ApigeeAuthResult.TokenVerifyStatus.FAIL -> {
                                            return@async ApigeeAuthResult.Error(SecurityException("Apigee token fail verification"))
                                        }
                                        else -> {
                                            verifyStatus = ApigeeAuthResult.TokenVerifyStatus.SUCCESS_WITHOUT_TRUST
                                            tokenStoreRepository.saveToken(
                                                apigeeAccessToken.idToken,
                                                url
                                            )

                                        }
                                    }
                                    // Listeners are reached only after a token passed or partly
                                    // passed verification, and they are called on the IO
                                    // dispatcher.
                                    for (listener in authTokenListener) {
                                        listener.newToken(apigeeAccessToken)
                                    }
                                }
                            }
                        }
                    }

                    /** If eventually we reach here without getting a deferred **/
                    pendingFetch?.run {
                        // Exceptions thrown inside the Deferred, such as network failures, surface
                        // here from await and are caught below.
                        result(await())
                    } ?: result(ApigeeAuthResult.Error(NullPointerException("AuthTokenManager getApigee() failed. Deferred is null, return from Coroutine")))
                } catch (t: Throwable) {
                    NetworkLog.e("AuthTokenManager - error: ${t.message}, $t")
                    result(ApigeeAuthResult.Error(t))
                }

            }
        } catch (t: Throwable) {
            result(ApigeeAuthResult.Error(IllegalArgumentException(t.message)))
        }
    }

    /**
     * Reports VALID whenever any token is stored and EXPIRED when none is; no expiry time is
     * examined.
     */
    override fun getTokenStatus(result: (tokenStatus: TokenStatus) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            tokenStoreRepository.getToken()?.let {
                result(TokenStatus.VALID)
            } ?: run {
                result(TokenStatus.EXPIRED) //TODO::Check if we need to differ this from null case with network error case
            }
        }
    }

    /**
     * Removes one occurrence of the listener, if present.
     */
    override fun removeListener(aListener: AuthTokenListener) {
        authTokenListener.remove(aListener)
    }
}
