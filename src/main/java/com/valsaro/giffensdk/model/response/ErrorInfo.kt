/*
 * Holds optional error details and can be passed between Android components as a Parcelable.
 */
package com.valsaro.giffensdk.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ErrorInfo (
    val errorCode : String? = null,
    val reason : String? = null,
    val errorDescription : String? = null): Parcelable {

    /**
     * Nulls print as "null", e.g. ErrorInfo("E1") gives " ErrorInfo:  errorCode: E1  reason: null
     * errorDescription: null ".
     */
    fun print2String(): String {
        return " ErrorInfo: " +
                "${" errorCode: $errorCode "}" +
                " reason: $reason " +
                " errorDescription: $errorDescription "
    }
}
