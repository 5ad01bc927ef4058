package net

import io.reactivex.ObservableEmitter
import java.util.concurrent.Callable

/**
 * One network call waiting in the [OperationQueue], with the emitter its result or error goes to.
 */
class NetworkOperation {
    var callable: Callable<Any?>? = null
    var name: String? = null
    var emitter: ObservableEmitter<Any>? = null

    /**
     * Set by the queue: false when an operation of the same name was still pending and this one
     * was refused.
     */
    var isAdded = false

    internal var preventsDuplicates = false
        private set

    /**
     * With true, the queue refuses this operation while another one of the same name is pending.
     */
    fun setPreventDuplicates(preventDuplicates: Boolean) {
        preventsDuplicates = preventDuplicates
    }
}
