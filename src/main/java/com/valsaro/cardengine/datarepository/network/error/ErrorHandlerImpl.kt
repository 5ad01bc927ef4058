/*
 * Turns data-layer failures into CeErrorEvent values that pair a CeErrorState with a message. One
 * overload reads a repository error result by its numeric code. The other checks the runtime type
 * of a Throwable and, for CeHttpException, its HTTP code. The class holds no state, so the two
 * calls need no particular order.
 */
package com.valsaro.cardengine.datarepository.network.error

import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.network.error.exception.CeHttpException
import com.valsaro.cardengine.datarepository.network.error.exception.NoNetworkException
import com.valsaro.cardengine.datarepository.network.error.exception.NullURLException
import java.io.IOException
import java.net.HttpURLConnection

class ErrorHandlerImpl : ErrorHandler {

    /**
     * Responsible for figure out right error state from [RepositoryResult]
     */
    override fun getError(repositoryResult: RepositoryResult.Error<CommonApiError>): CeErrorEvent {
        with(repositoryResult) {
            // Only 401 is singled out here; any other code, such as 404 or 500, becomes UNKNOWN. A
            // present errorBody supplies the message, otherwise the event's empty default is used.
            return if (errorCode == 401)
                    (if (errorBody != null) CeErrorEvent(CeErrorState.INVALID_ACCESS_TOKEN, errorBody!!.message)
                    else CeErrorEvent(
                        CeErrorState.INVALID_ACCESS_TOKEN
                    ))
                    else (if (errorBody != null) CeErrorEvent(CeErrorState.UNKNOWN,errorBody!!.message)
            else CeErrorEvent(CeErrorState.UNKNOWN)
                    )
        }
    }

    /**
     * Responsible for figure out right error state from [Throwable]
     */
    override fun getError(throwable: Throwable?): CeErrorEvent {
        // A null throwable matches no branch and yields UNKNOWN. The three custom exceptions
        // extend Throwable directly, not IOException, so the IOException branch never catches
        // them.
        val errorState = when (throwable) {
            is CeHttpException -> {
                // For example, 400 gives BAD_REQUEST, while a code with no branch, such as 503,
                // falls to HTTP_ERROR.
                when (throwable.code) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> CeErrorState.BAD_REQUEST
                    HttpURLConnection.HTTP_UNAUTHORIZED -> CeErrorState.INVALID_ACCESS_TOKEN
                    HttpURLConnection.HTTP_FORBIDDEN -> CeErrorState.FORBIDDEN
                    HttpURLConnection.HTTP_NOT_FOUND -> CeErrorState.NOT_FOUND
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> CeErrorState.INTERNAL_ERROR
                    HttpURLConnection.HTTP_BAD_GATEWAY -> CeErrorState.BAD_GATEWAY
                    else -> CeErrorState.HTTP_ERROR
                }
            }
            is IOException -> CeErrorState.NETWORK_ERROR
            is NullURLException -> CeErrorState.HTTP_ERROR
            is NoNetworkException -> CeErrorState.NO_INTERNET_ERROR
            else -> CeErrorState.UNKNOWN
        }

        // A null message becomes an empty string, so the event always carries non-null text.
        val message = throwable?.message
        return if (message != null) {
            CeErrorEvent(errorState, message)
        } else {
            CeErrorEvent(errorState, "")
        }
    }
}
