/*
 * Result has four cases: data, error data, a caught exception, or loading. toString chooses its
 * text by case.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

/** A generic result holding data, an error, an exception or the loading state. */
@Keep
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error<out T>(val data: T) : Result<T>()
    data class ExceptionError(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error $data"
            is ExceptionError -> {
                // An ASDKException is shown through getException() instead of its own toString.
                when (exception) {
                    is ASDKException -> "Error[ASDKException=[${(exception as ASDKException).getException()}]]"
                    else -> "Error[exception=$exception]"
                }
            }
            Loading -> "Loading"
        }
    }
}
