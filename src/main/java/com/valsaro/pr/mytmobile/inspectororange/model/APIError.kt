/*
 * Holds one ErrorBody under the property error, as a data class.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class APIError(
    val error: ErrorBody
)
