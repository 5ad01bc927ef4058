/*
 * Maps any Throwable to a GlobalErrorInfo carrying a GlobalError category and logs a debug line
 * that names the branch taken. Only API errors carry details beyond the category.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.model.ApiException
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalError
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalErrorInfo
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException
import java.io.IOException

object GlobalErrorHandler {
    /**
     * The branches are tested in order, so an exception that matches more than one type takes the
     * first matching branch.
     */
    fun handleError(e: Throwable): GlobalErrorInfo {
        return when (e) {
            is ApiException -> {
                TmoLog.d("GlobalErrorHandler - API exception")
                // Only this branch fills in the error and the status code. A status code of 500
                // becomes the string "500".
                GlobalErrorInfo(
                    globalError = GlobalError.INTERNAL_ERROR,
                    error = e.error,
                    statusCode = e.statusCode.toString())
            }

            is InvalidAccessTokenException -> {
                TmoLog.d("GlobalErrorHandler - Invalid AccessToken exception")
                // The other GlobalErrorInfo fields keep their default values here and in the
                // branches below.
                GlobalErrorInfo(globalError = GlobalError.UNAUTHORIZED)
            }

            is IOException -> {
                TmoLog.d("GlobalErrorHandler - IO exception")
                GlobalErrorInfo(globalError = GlobalError.UNKNOWN)
            }

            else -> {
                TmoLog.d("GlobalErrorHandler - Unrecognized exception")
                // This gives the same UNKNOWN result as the IOException branch; only the log line
                // differs.
                GlobalErrorInfo(globalError = GlobalError.UNKNOWN)
            }
        }
    }
}
