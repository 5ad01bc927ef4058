package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.utils.Backoff
import com.valsaro.pr.network.utils.NetworkLog
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a request that failed (an I/O error or an unsuccessful status) after the delays that
 * [backoff] gives, until its attempts are used up. Statuses in [responseCodes] are never retried.
 * With [failOnAnyErrorStatusCode], a last unsuccessful status is thrown as an IOException.
 */
class BackoffInterceptor(
    private val backoff: Backoff = Backoff(),
    private val responseCodes: Set<Int> = emptySet(),
    private val retryEnabled: Boolean = true,
    private val failOnAnyErrorStatusCode: Boolean = false,
) : Interceptor {

    constructor(noRetryForStatusCodes: Set<Int>, failOnAnyErrorStatusCode: Boolean) :
        this(Backoff(), noRetryForStatusCodes, true, failOnAnyErrorStatusCode)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // One Backoff per request, so parallel calls do not share a count of attempts.
        val attempts = Backoff(backoff.maxAttempts, backoff.minBackoffMillis, backoff.maxBackoffMillis, backoff.backoffPercentIncrease)
        while (true) {
            val response = try {
                chain.proceed(request)
            } catch (e: IOException) {
                if (!retryEnabled || attempts.attemptsExhausted()) throw e
                NetworkLog.w("BackoffInterceptor - ${e.message}, retrying ${request.url}")
                Thread.sleep(attempts.next())
                continue
            }
            val retryable = !response.isSuccessful && response.code !in responseCodes
            if (!retryable || !retryEnabled || attempts.attemptsExhausted()) {
                if (!response.isSuccessful && failOnAnyErrorStatusCode) {
                    response.close()
                    throw IOException("HTTP ${response.code} from ${request.url}")
                }
                return response
            }
            NetworkLog.w("BackoffInterceptor - HTTP ${response.code}, retrying ${request.url}")
            response.close()
            Thread.sleep(attempts.next())
        }
    }
}
