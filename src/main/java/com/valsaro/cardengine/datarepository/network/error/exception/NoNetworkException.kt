/*
 * A Throwable that ErrorHandlerImpl maps to the NO_INTERNET_ERROR state.
 */
package com.valsaro.cardengine.datarepository.network.error.exception

class NoNetworkException(message: String) : Throwable(message)
