/*
 * Maps HTTP status codes and exceptions to ErrorEvent values, which ErrorUxSelector turns into a
 * re-login, an offline page or a technical difficulties page. Both entry points send status codes
 * through toErrorEvent, so a repository error and a thrown HttpException with the same code give
 * the same event type.
 */
package com.valsaro.pr.mytmobile.error

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection

class ErrorHandlerImpl : ErrorHandler {

    /**
     * Only 401 gives Unauthorized and the five other listed codes give NetworkError; any other
     * code gives Custom when a body is present, else Unknown, e.g. 503 with no body gives
     * Unknown(503, "Unknown error").
     */
    fun toErrorEvent(errorCode: Int, errorBody: ApiError?): ErrorEvent {
        return when (errorCode) {
            400 -> ErrorEvent.NetworkError(errorCode, "Bad request")
            401 -> ErrorEvent.Unauthorized(errorCode, "Unauthorized")
            403 -> ErrorEvent.NetworkError(errorCode, "Forbidden")
            404 -> ErrorEvent.NetworkError(errorCode, "Url Not found")
            502 -> ErrorEvent.NetworkError(errorCode, "Bad gateway")
            500 -> ErrorEvent.NetworkError(errorCode, "Internal server error")
            else -> if (errorBody != null) {
                ErrorEvent.Custom(errorBody)
            } else {
                ErrorEvent.Unknown(errorCode, "Unknown error")
            }
        }
    }

    override fun handleRepositoryError(error: RepositoryResult.Error<out ApiError>): ErrorEvent {
        return toErrorEvent(error.errorCode, error.errorBody)
    }

    override fun handleRepositoryException(throwable: Throwable): ErrorEvent {
        return when(throwable) {
            is HttpException -> {
                // No body is passed, so a code outside the listed ones always ends as Unknown.
                toErrorEvent(throwable.code(), null)
            }
            is InvalidAccessTokenException -> {
                // Checked before IOException, so this type maps to 401 Unauthorized even if it
                // extends IOException; a null message becomes the text "null".
                ErrorEvent.Unauthorized(HttpURLConnection.HTTP_UNAUTHORIZED, throwable.message.toString())
            }
            is IOException -> {
                ErrorEvent.NetworkError(0, throwable.message.toString())
            }
            else -> {
                ErrorEvent.Unknown(-1, throwable.message.toString())
            }
        }
    }
}
