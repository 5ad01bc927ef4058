package com.valsaro.pr.mytmobile.inspectororange.model

/**
 * One instance per failure, carrying that failure's status code and error.
 */
class ApiException : Exception() {
    var statusCode: Int = 0
    var error: ErrorBody? = null
}
