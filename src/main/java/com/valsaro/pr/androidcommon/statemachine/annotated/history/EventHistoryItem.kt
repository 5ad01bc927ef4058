/*
 * Records one event delivered to a state machine: when it arrived, the states before and after,
 * the event name and payload, the handling method or acceptor, whether it was accepted, and any
 * actions run. Instances order by date, so histories from several machines can be merged and
 * sorted into one timeline.
 */
package com.valsaro.pr.androidcommon.statemachine.annotated.history

import java.util.ArrayList
import java.util.Date

class EventHistoryItem : Comparable<Any?> {
    var date: Date? = null
    var stateMachineName: String? = null
        set(stateMachineName) {
            field = stateMachineName
        }
    var currentStateName: String? = null
    var finalStateName: String? = null
    var eventName: String? = null
    var eventPayload: String? = null
    var methodName: String? = null
    var eventAcceptor: String? = null
    var isAccepted = true
    /**
     * appendWithActions replaces this list wholesale with the caller's own list instead of adding
     * to it.
     */
    var actions: MutableList<String> = ArrayList<String>()

    constructor()
    constructor(
        date: Date?,
        eventName: String?,
        methodName: String?,
        currentStateName: String?,
        finalStateName: String?
    ) {
        this.date = date
        this.eventName = eventName
        this.methodName = methodName
        this.currentStateName = currentStateName
        this.finalStateName = finalStateName
    }

    constructor(
        date: Date?, eventName: String?,
        eventPayload: String?,
        methodName: String?,
        currentStateName: String?,
        finalStateName: String?
    ) {
        this.date = date
        this.eventName = eventName
        this.eventPayload = eventPayload
        this.methodName = methodName
        this.currentStateName = currentStateName
        this.finalStateName = finalStateName
    }

    constructor(
        date: Date?, eventName: String?,
        eventPayload: String?,
        currentStateName: String?,
        finalStateName: String?,
        eventAcceptor: String?,
        isAccepted: Boolean
    ) : this(date, eventName, eventPayload, currentStateName, finalStateName) {
        this.eventAcceptor = eventAcceptor
        this.isAccepted = isAccepted
    }

    fun addAction(action: String) {
        actions.add(action)
    }

    /**
     * Orders items by date alone, and any other kind of argument compares as equal. Both items are
     * expected to carry a date.
     */
    override fun compareTo(other: Any?): Int {
        if (other is EventHistoryItem) {
            return this.date!!.compareTo(other.date)
        }
        return 0
    }
}
