/*
 * Throwable with an optional message, an empty string by default.
 */
package com.valsaro.cardengine.datarepository.models.payload.exception

/**
 * Extends Throwable, not Exception, so catch (e: Exception) misses it.
 */
class CePayloadException (message: String? = "") : Throwable(message)
