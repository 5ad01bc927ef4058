/*
 * Wraps a block supplied by the caller as a named startup action, so a step can be defined inline
 * without its own subclass.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

/** START UP State Machine Action - using provided lambda fn */
class LambdaAction(
    override val name: String,
    private val anonymousBlock: (stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) -> Unit
) : StartUpAction() {
    /**
     * Both arguments go straight to the block, so any event reported to the state machine comes
     * only from the block itself.
     */
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        anonymousBlock(stateMachine, stateMachineContext)
    }

}
