/*
 * A Throwable that ErrorHandlerImpl maps to the generic HTTP_ERROR state.
 */
package com.valsaro.cardengine.datarepository.network.error.exception

class NullURLException(message: String) : Throwable(message)
