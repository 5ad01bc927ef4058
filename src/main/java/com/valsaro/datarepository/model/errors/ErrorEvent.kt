package com.valsaro.datarepository.model.errors

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.events.UIEvent

/**
 * Sealed error classes for each error type of the Response.
 */
sealed class ErrorEvent : UIEvent() {

    /**
     * Unauthorized error with its code and message.
     */
    data class Unauthorized(val code: Int, val message: String) : ErrorEvent()

    /**
     * Network error with its code and message.
     */
    data class NetworkError(val code: Int, val message: String) : ErrorEvent()

    /**
     * Any other error with its code and message.
     */
    data class Unknown(val code: Int, val message: String) : ErrorEvent()

    /**
     * Error carrying an [ApiError] body.
     */
    data class Custom(val body: ApiError) : ErrorEvent()
}
