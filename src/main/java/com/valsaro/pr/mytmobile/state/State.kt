package com.valsaro.pr.mytmobile.state

/**
 * Open for extension state class. Used to store a state which at most could
 * be handled only once.
 */
open class State {
    /**
     * Flipped to true the first time ifNotHandled is read and never reset.
     */
    private var handled: Boolean = false

    /**
     * Returns current state instance if it's not handled yet. Subsequent calls will
     * return `null`.
     */
    val ifNotHandled: State?
        get() = if (this.handled) {
            null
        } else {
            // Reading this property marks the state handled, so only the first reader gets a
            // non-null value; read it only where the state is consumed.
            this.handled = true
            this
        }

    /**
     * Returns reference to the instance of the current state no matter whether it was
     * handled or not.
     */
    fun peekState() = this

}
