package com.valsaro.datsdk.jwt.decoder

/**
 * A JWT that could not be decoded.
 */
class DecodeException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
