package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Data Class to hold and communicate API Errors as objects
 * @param error Contains the error code
 * @param errorDescription Contains error description from application API's
 */
@Serializable
@Keep
data class ASDKErrorResponse(
    val error : String ,
    val errorDescription : String
) {
    /**
     * Left empty so extension functions can be called on the type name itself.
     */
    companion object
}
