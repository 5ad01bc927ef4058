package com.valsaro.datarepository.model.events

open class UIEvent{

    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getIfNotHandled(): UIEvent? {
        // The first call marks the event handled and returns it, and every later call returns
        // null, so a re-delivered event is acted on once.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekEvent(): UIEvent {
        return this
    }
}
