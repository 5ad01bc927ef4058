package com.valsaro.pr.mytmobile.error

import androidx.fragment.app.Fragment
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.core.common.error.model.UnAuthPaymentErrorResponse
import com.valsaro.datarepository.model.errors.ErrorEvent

/**
 * ErrorUxSelector
 * pick the best UX to meet the error code that return indicate the end result
 */
class ErrorUxSelector(val errorUx: ErrorUx) {

    /**
     * Call with parameters so that we can analyze and start the proper activity
     * Error will display to the user
     *
     * @param errorEvent The data that ui caller used to select level of error shown to user
     * @param fragment The fragment that hosts needs to be replaced with the error page
     * @param componentId The ID of the drop in that was unable to load
     * @param errorSource The source the error (an fid/file name and, a line number
     * @param action The action that expects to be performed after reload success
     */
    fun select(errorEvent: ErrorEvent,
               fragment: Fragment,
               componentId: Class<*>,
               errorSource: String,
               action: RetryAction
    ) {
        // Only the event returned by ifNotHandled is acted on, so an event that was already
        // handled shows no UX.
        when (val errorUX = errorEvent.getIfNotHandled()) {
            is ErrorEvent.Custom -> {
                // Custom error bodies produce no UI for any of these three types.
                when (val errorBody = errorUX.body) {
                    is DabApiError -> {
                    }
                    is CommonApiError -> {
                    }
                    is UnAuthPaymentErrorResponse -> {
                    }
                }
            }
            is ErrorEvent.NetworkError -> {
                errorUx.withOfflinePage(fragment, componentId, errorSource, errorUX.code, errorUX.message, action)
            }
            is ErrorEvent.Unauthorized -> {
                // Re-login gets no retry action, so the failed request is not repeated after
                // login.
                errorUx.withReLogin(fragment, componentId, errorSource, errorUX.code, errorUX.message)
            }
            is ErrorEvent.Unknown -> {
                errorUx.withTechnicalDifficultiesPage(fragment, componentId, errorSource, errorUX.code, errorUX.message, action)
            }
        }
    }
}
