/*
 * Pairs a GlobalError with optional details, and every other field has a default, so only
 * globalError must be given.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class GlobalErrorInfo(
    val globalError: GlobalError,
    val destination: Int = 0,
    val removeDestination: Boolean = false,
    val error: ErrorBody? = null,
    val statusCode: String = "",
    val pageName: String = ""
)
