/*
 * Signals use of the SDK before initialization, with a fixed default text whenever no message is
 * given.
 */
package com.evdedex.messaging.sdk.api.exceptions

class SdkNotInitializedException : IllegalStateException {
    constructor(message: String?) : super(message)
    constructor() : super(DEFAULT_MESSAGE)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    /**
     * Only the cause is kept here, and the message falls back to DEFAULT_MESSAGE.
     */
    constructor(cause: Throwable?) : super(DEFAULT_MESSAGE, cause)
    
    companion object { 
        const val DEFAULT_MESSAGE = "EvdeDex SDK is not initialized."
    }
}
