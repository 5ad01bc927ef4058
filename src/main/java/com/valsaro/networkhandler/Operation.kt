/*
 * Describes one unit of work for IOBroker: a callable plus the name, dedup flag, emitter and
 * status fields that the broker reads and writes as the work moves through its queue.
 */
package com.valsaro.networkhandler

import io.reactivex.ObservableEmitter
import java.util.concurrent.Callable

open class Operation {

    var callable: Callable<Any?>? = null
    var timeOutMs = 5_000L // 5 seconds
        .toLong()

    open var status: Int = SUCCESS
    open var executionState: Int = IOBroker.UNDEFINED
    open var response: Any? = null
    var preventDuplicates = false
    var isAdded = false
    var name: String? = null

    var emitter: ObservableEmitter<Any?>? = null

    /**
     * Stores the callable's result in response; with no callable, response becomes null, which the
     * broker reports as a failure.
     */
    open fun call(): Any? {
        response = callable?.call()
        return response
    }

    companion object {
        const val SUCCESS = 1000
        val TAG: String = Operation::class.java.simpleName
        const val FAILED = 1300
        const val TIME_OUT_MS = 5_000L

    }

}
