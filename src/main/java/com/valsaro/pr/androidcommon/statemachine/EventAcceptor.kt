package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEvent

/**
 * Guards a transition: the event is taken only when [shouldAccept] returns true.
 */
interface EventAcceptor<TContext : StateMachineContext> {
    fun shouldAccept(stateMachineContext: TContext, event: BusEvent): Boolean
}
