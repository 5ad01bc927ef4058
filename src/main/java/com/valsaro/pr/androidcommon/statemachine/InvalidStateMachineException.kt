package com.valsaro.pr.androidcommon.statemachine

/**
 * Thrown when a state machine definition or build is inconsistent (duplicate states or
 * transitions, missing initial state, missing bus).
 */
class InvalidStateMachineException(message: String?) : RuntimeException(message)
