/*
 * Throw UnsupportedTypeException with a given message or naming the value's runtime class.
 */
package com.evdedex.messaging.wm.core.exceptions

internal fun throwTypeError(message: String): Nothing =
    throw UnsupportedTypeException(message)

internal fun throwTypeErrorOf(any: Any?): Nothing =
    throw UnsupportedTypeException("Type of ${any?.javaClass} is not supported")
