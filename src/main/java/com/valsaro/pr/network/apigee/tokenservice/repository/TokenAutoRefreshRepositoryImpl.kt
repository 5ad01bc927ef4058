/*
 * Schedules or cancels a one-time background token refresh through WorkManager.
 * changeCurrentWorker reads the stored token and cached URL and decodes the token. It then hands
 * the token's subject and cnf claim to refreshToken. refreshToken turns the token's exp claim into
 * a delay and enqueues RefreshTokenWorker under one unique work name. Both methods cancel that
 * same named work when the strategy is MANUAL.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.network.apigee.tokenservice.backgroundtask.RefreshTokenWorker
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import com.valsaro.pr.network.utils.NetworkLog

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Holds the Context only to reach WorkManager; the token store and JWT repository are read only on
 * the AUTO path of changeCurrentWorker.
 */
@Suppress("Deprecation")
@Deprecated("Not used anymore. We don't refresh token automatically!")
class TokenAutoRefreshRepositoryImpl(
    val context: Context,
    private val tokenStore: TokenStoreRepository,
    private val jwtRepository: JWTRepository
) : TokenAutoRefreshRepository {

    companion object {
        /**
         * 3600 seconds serves both as the fallback exp value when a token has none and as the
         * delay for tokens near or past expiry.
         */
        const val DEFAULT_EXPIRATION_TIME: Long =
            60 * 60 // Default expiration time of 1 hour
        /**
         * Unique work name shared by the enqueue call and both cancel paths, so at most one
         * refresh request is pending at a time.
         */
        const val WORKER_ID_FETCH_TOKEN = "workFetchToken"
    }

    override suspend fun changeCurrentWorker(refreshStrategy: LibraryConfig.RefreshStrategy) {
        when (refreshStrategy) {
            LibraryConfig.RefreshStrategy.AUTO -> {
                // Each lookup is chained with also, so a missing token, cached URL or cnf claim
                // ends the call without scheduling or cancelling anything.
                tokenStore.getToken()?.also { token ->
                    tokenStore.getCachedTokenURL()?.also { tokenUrl ->
                        jwtRepository.fromTokenEncodedString(token).also {
                            it.payload.cnf?.also { cnf ->
                                NetworkLog.d("changeCurrentWorker() cnf:${cnf}")
                                // The token's sub claim becomes the client id and its cnf claim
                                // the public key given to the worker.
                                refreshToken(token, it.payload.sub, cnf, tokenUrl, refreshStrategy)
                            }
                        }
                    }
                }
            }

            LibraryConfig.RefreshStrategy.MANUAL -> {
                WorkManager.getInstance(context).cancelUniqueWork(WORKER_ID_FETCH_TOKEN)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun refreshToken(
        currentAccessToken: String?,
        clientId: String,
        datPublicKey: String,
        tokenURL: String,
        refreshStrategy: LibraryConfig.RefreshStrategy,
    ) {
        NetworkLog.d("refreshToken() refreshStrategy:${refreshStrategy}")
        // MANUAL removes any pending refresh and skips scheduling.
        if (refreshStrategy == LibraryConfig.RefreshStrategy.MANUAL) {
            WorkManager.getInstance(context).cancelUniqueWork(WORKER_ID_FETCH_TOKEN)
            return
        }

        // A null token yields a null payload, so exp falls back to 3600; minus the current time in
        // seconds that gives a large negative period, which the threshold below turns into a
        // 3600-second delay.
        val jwtPayload = currentAccessToken?.let { token ->
            JwtDecoder.fromEncodedString(token)
        }

        // Token expire time in seconds since 1970
        val expiryTime = jwtPayload?.payload?.exp ?: DEFAULT_EXPIRATION_TIME

        // Milliseconds are divided by 1000 to match exp, which is in seconds.
        val currentTimeSecond = Calendar.getInstance().timeInMillis / 1000

        // Time period in second for token expire and token request
        var timePeriod = expiryTime - currentTimeSecond
        // The threshold 15 * 60 is 900 seconds, so any token with under 15 minutes
        // left gets the default delay of 3600 seconds instead of its own expiry.
        if (timePeriod < 15 * 60)
            // For example, exp two hours ahead gives 7200 and is kept; exp ten minutes ahead gives
            // 600, which becomes 3600.
            timePeriod = DEFAULT_EXPIRATION_TIME

        // The worker also waits for a connected network, in addition to the initial delay.
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val data = workDataOf(
            "clientId" to clientId,
            "datPublicKey" to datPublicKey,
            "TokenUrl" to tokenURL
        )

        val request =
            OneTimeWorkRequest.Builder(
                RefreshTokenWorker::class.java
            )
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(
                    timePeriod,
                    TimeUnit.SECONDS
                )
                .build()
        // REPLACE cancels any request still pending under the same name, so each call restarts the
        // countdown with the new delay.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORKER_ID_FETCH_TOKEN,
            ExistingWorkPolicy.REPLACE, request
        )
    }
}
