/*
 * Outcome of a profile operation: either a success flag, or an error message and exception.
 */
package com.valsaro.profilesdk.model

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

@Keep
data class ProfileResponse (

    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val errorObject: ASDKException? = null
)
