package com.valsaro.pr.androidcommon.statemachine

/**
 * The data a state machine's actions and acceptors share; saved and restored with the machine.
 */
interface StateMachineContext
