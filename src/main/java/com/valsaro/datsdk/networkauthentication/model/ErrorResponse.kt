/*
 * Holds an error code, a description and a reason as required strings.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
        val error: String,
        val error_description: String,
        val errorReason: String
)
