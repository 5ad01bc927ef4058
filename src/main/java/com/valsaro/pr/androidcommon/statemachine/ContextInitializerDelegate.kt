package com.valsaro.pr.androidcommon.statemachine

/**
 * Fills a new state machine's context before the machine restores or enters its first state.
 */
fun interface ContextInitializerDelegate<TContext : StateMachineContext> {
    fun initialize(context: TContext)
}
