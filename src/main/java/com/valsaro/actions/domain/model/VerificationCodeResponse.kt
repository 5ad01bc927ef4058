/*
 * Reports an outcome; a default instance means failure (isSuccess false) with no errorObject
 * attached.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

@Keep
data class VerificationCodeResponse(
    val isSuccess: Boolean = false,
    val errorObject: ASDKException? = null
)
