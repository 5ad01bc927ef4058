/*
 * Holds the login manager's state names as string constants in a companion object, so states are
 * stored and compared as plain strings; each constant's value equals its own name.
 */
package com.valsaro.pr.mytmobile.login.statemachine

/**
 * definition for all the login manager states
 *
 * @see LoginManagerStateMachine
 */
interface LoginManagerStates {
    companion object {
        const val IDLE = "IDLE"
        const val PENDING_CONFIGURATION = "PENDING_CONFIGURATION"
        const val LOGGING_IN = "LOGGING_IN"
        const val LOGGING_OUT = "LOGGING_OUT"
        const val LOGGED_IN = "LOGGED_IN"
        const val ACCEPTING_LOGIN_REQUESTS ="ACCEPTING_LOGIN_REQUESTS"
        const val PENDING_TRY_AGAIN = "PENDING_TRY_AGAIN"
    }
}
