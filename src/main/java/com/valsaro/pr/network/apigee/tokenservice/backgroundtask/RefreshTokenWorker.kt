/*
 * Runs as a WorkManager job that fetches a token, verifies it, caches it and passes it on for
 * automatic refresh. doWork reads the client id, public key and token URL from the input data
 * under the companion's keys. It requests a token through requestApigeeToken and checks its
 * idToken with verifyToken. If verification succeeds, it saves the token and calls refreshToken
 * with it using the AUTO strategy. If the request does not return a token, or an exception is
 * thrown, it still calls refreshToken but with a null token. Every dependency comes from the
 * library's Koin application through the getKoin override.
 */
package com.valsaro.pr.network.apigee.tokenservice.backgroundtask

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.pr.network.apigee.ApigeeInitializer
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAccessToken
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult.TokenVerifyStatus
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig.RefreshStrategy
import com.valsaro.pr.network.apigee.tokenservice.model.TokenRequestBody
import com.valsaro.pr.network.apigee.tokenservice.repository.ApigeeRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenAutoRefreshRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.pr.network.utils.NetworkLog
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * RefreshTokenWorker for schedule background task
 */
class RefreshTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val apigeeRepository: ApigeeRepository by inject()

    /**
     * If the response body is null, this returns an Error wrapping a NullPointerException instead
     * of throwing. Exceptions from the repository call itself are not caught here, so they
     * propagate to the catch block in doWork.
     */
    private suspend fun requestApigeeToken(
        clientId: String,
        datPublicKey: String,
        tokenUrl: String,
    ): ApigeeAuthResult {
        val uri = TokenRequestBody(clientId, datPublicKey)
        val tokenResponse = apigeeRepository.getApigeeToken(tokenUrl, uri).body()
        return tokenResponse?.run {
            ApigeeAuthResult.SucessToken(ApigeeAccessToken(access_token, id_token))
        } ?: ApigeeAuthResult.Error(NullPointerException("null return from server"))
    }

    /**
     * constant tokens for WorkData
     */
    companion object {
        /**
         * These keys must match the ones used to build the worker's input Data. If any key is
         * missing, doWork fails at once without calling refreshToken.
         */
        const val CLIENT_ID = "clientId"
        const val DAT_PUBLIC_KEY = "datPublicKey"
        const val TOKEN_URL = "TokenUrl"
    }

    /**
     * do the actual work
     */
    override suspend fun doWork(): Result {
        // These are injected locally, so each one is resolved on first use within this run.
        val tokenStoreRepository: TokenStoreRepository by inject()
        val tokenAutoRefresh: TokenAutoRefreshRepository by inject()
        NetworkLog.d("doWork()")
        val clientId = inputData.getString(CLIENT_ID) ?: return Result.failure()
        val datPublicKey = inputData.getString(DAT_PUBLIC_KEY) ?: return Result.failure()
        val tokenUrl = inputData.getString(TOKEN_URL) ?: return Result.failure()
        try {
            val tokenResult = requestApigeeToken(clientId, datPublicKey, tokenUrl)

            // An Error result is reported to WorkManager as success, so this run is not retried.
            // Refresh is left to refreshToken, called with a null token.
            if (tokenResult !is ApigeeAuthResult.SucessToken) {
                tokenAutoRefresh.refreshToken(null, clientId, datPublicKey, tokenUrl, RefreshStrategy.AUTO)
                return Result.success()
            }

            // It is the idToken, not the access token, that is verified, saved and passed on for
            // refresh.
            val encryptedUrlToken = tokenResult.apigeeAccessToken.idToken
            // Any status other than SUCCESS returns failure without caching the token or calling
            // refreshToken.
            when (apigeeRepository.verifyToken(encryptedUrlToken, tokenUrl)) {
                TokenVerifyStatus.SUCCESS -> {
                    NetworkLog.d("token fetched and verified. Cache it.")
                    tokenStoreRepository.saveToken(encryptedUrlToken, tokenUrl)
                    tokenAutoRefresh.refreshToken(encryptedUrlToken, clientId, datPublicKey, tokenUrl, RefreshStrategy.AUTO)
                    return Result.success()
                }
                else -> return Result.failure()
            }
        } catch (ex: Throwable) {
            // An exception from the request, verification or saving leads to a refreshToken call
            // with a null token and a log entry. Control then falls through to the failure return
            // below.
            tokenAutoRefresh.refreshToken(null, clientId, datPublicKey, tokenUrl, RefreshStrategy.AUTO)
            NetworkLog.e("doWork() error:${ex.message}")
        }
        // Reached only after the catch block, because every path inside try returns.
        return Result.failure()
    }

    /**
     * resolves dependencies from the library's own Koin application
     * @return Koin
     */
    override fun getKoin(): Koin = ApigeeInitializer.apigeeKoinApplication.koin
}
