/*
 * Signals an unsupported value type; the message is passed through unchanged.
 */
package com.evdedex.messaging.wm.core.exceptions

class UnsupportedTypeException(override val message: String?): Exception()
