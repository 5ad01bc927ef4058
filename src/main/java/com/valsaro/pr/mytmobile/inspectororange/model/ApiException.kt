package com.valsaro.pr.mytmobile.inspectororange.model

/**
 * One shared instance: setting statusCode or error replaces any earlier failure's values.
 */
object ApiException : Exception() {
    var statusCode: Int = 0
    var error: ErrorBody? = null
}
