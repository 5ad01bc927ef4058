package com.valsaro.pr.androidcommon.statemachine.annotated

/**
 * A class whose states and transitions are declared by annotations on its methods; it names the
 * machine and its first state.
 */
interface AnnotatedStateMachine {
    fun getStateMachineName(): String

    fun getInitialState(): String
}
