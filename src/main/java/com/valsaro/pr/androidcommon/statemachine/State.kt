package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.log.CommonSdkLog

/**
 * A named state with an optional action run on entry; the name feeds transition names and keys, so
 * it should be unique.
 */
open class State<TContext : StateMachineContext, TAction : Action<TContext>> @JvmOverloads constructor(
        /** State name, must be unique. */
        val name: String,
        /** This action is performed when state is entered */
        private val entryAction: TAction? = null
) {
    /**
     * Perform entry action if defined.
     */
    fun performEntryAction(stateMachine: InteractiveStateMachine, stateMachineContext: TContext) {
        // With no entry action nothing is logged or run.
        entryAction?.let { action ->
            CommonSdkLog.d("<${stateMachine.name}> performing [$name] entry action: ${action.name}")
            action.action(stateMachine, stateMachineContext) }
    }

    /**
     * Prints as "[name]" or "[name -> action]", for example "[Idle -> Reset]".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[$name")
        entryAction?.let { action -> sb.append(" -> ${action.name}") }
        sb.append("]")
        return sb.toString()
    }
}
