package com.valsaro.payment.capture.network.apis.utils

import com.valsaro.payment.capture.io.apis.PaymentApiError
import com.valsaro.payment.capture.io.apis.PaymentApiResult
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import java.io.IOException

/**
 * Payment API utils to handle API requests.
 * Catches exceptions.
 */
object NetworkUtil {
    /**
     * Generic method for handling APIs.
     * Runs a suspend call and returns result implementation.
     *
     * @param call suspend api call
     * @param <T> call result
     *
     * @return PaymentApiResult<T>
     */
    suspend fun <T> getResult(call: suspend () -> T): PaymentApiResult<T> {
        // Catches Throwable, so a CancellationException from the suspend call is also turned into
        // a Failure instead of propagating.
        return try {
            PaymentApiResult.Success(call.invoke())
        } catch (throwable: Throwable) {
            // HTTP errors keep the status code and raw error body; IO failures and anything else
            // get only a fixed text body.
            PaymentApiResult.Failure(
                when (throwable) {
                    is HttpException -> PaymentApiError(
                        throwable.code(),
                        throwable.response()?.errorBody()
                    )

                    is IOException -> PaymentApiError(
                        errorBody = "Network not reachable.".toResponseBody()
                    )

                    else -> PaymentApiError(errorBody = "Unknown Error.".toResponseBody())
                }
            )
        }
    }
}
