/*
 * Passes its input back unchanged.
 */
package com.valsaro.environmentsdk.utils

import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler

object Utility {

    @JvmStatic
    fun <T> nullcheckInputValue(reference: T?): T? {
        if (reference == null) {
            // Only null input reaches this call, with MISSING_INPUT; the result of
            // getCustomException is not used here.
            ExceptionHandler.getInstance().getCustomException(
                    ExceptionCode.MISSING_INPUT, "Given Input value is Null")
            return reference
        }
        return reference
    }
}
