/*
 * A Throwable carrying an HTTP status code that ErrorHandlerImpl maps per code.
 */
package com.valsaro.cardengine.datarepository.network.error.exception

class CeHttpException(
    val code: Int,
    message: String? = ""
) : Throwable(message)
