package com.valsaro.pr.mytmobile.repository

/**
 * A one-off event delivered to the UI consumer.
 *
 */
open class UIEvent {
    @JvmField
    var handled: Boolean = false

    /**
     * Returns this event the first time it is called and marks it handled; returns null afterwards.
     */
    fun getIfNotHandled(): UIEvent? {
        return if (handled) {
            null
        } else {
            // Marked before returning, so every later call gets null until handled is reset.
            handled = true
            this
        }
    }

    /**
     * Returns this event, even if it's already been handled.
     */
    fun peekEvent(): UIEvent = this
}
