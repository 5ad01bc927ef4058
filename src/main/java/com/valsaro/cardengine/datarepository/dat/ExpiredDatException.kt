/*
 * Signals an expired value, which the DAT manager retries once.
 */
package com.valsaro.cardengine.datarepository.dat

class ExpiredDatException(message: String?) : IllegalStateException(message)
