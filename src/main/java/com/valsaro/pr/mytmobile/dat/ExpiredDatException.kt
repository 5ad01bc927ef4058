package com.valsaro.pr.mytmobile.dat

/**
 * Thrown when a DAT has expired
 */
class ExpiredDatException(message: String?) : IllegalStateException(message)
