package com.valsaro.cardengine.page.pages.common

/**
 * Base class for events which are observed by observers or own logic.
 *
 *<p>
 * An event is handed out only once by [getIfNotHandled], so that it is not reused when observed again.
 *</p>
 */
open class CeEvent {
    @JvmField
    var handled = false

    /**
     * Method returns the value if it is not handled, and also marks it as handled.
     */
    fun getIfNotHandled(): CeEvent? {
        // The first call returns this event and every later call returns null, so an observer
        // re-delivered the same event acts on it only once.
        return if (handled) {
            null
        } else {
            handled = true
            this
        }
    }

    /**
     * Method returns the value, even if it is already handled.
     */
    fun peekEvent(): CeEvent {
        // Unlike getIfNotHandled, this neither checks nor sets the handled flag.
        return this
    }
}
