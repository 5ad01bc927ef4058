/*
 * Defines a sealed hierarchy of six error states that extends State, so a `when` over ErrorState
 * is exhaustive once all six kinds are handled. Dialog, Toast and Screen carry a removeDestination
 * flag, and Maintenance carries only text.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import com.valsaro.pr.mytmobile.state.State

sealed class ErrorState : State() {
    class SessionExpired : ErrorState()

    data class Unauthorized(val successAction: (() -> Unit)? = null) : ErrorState()

    data class Maintenance(val title: String, val message: String) : ErrorState()

    /**
     * error is nullable, so a Dialog can be built without an ErrorBody, and action defaults to
     * null when no callback is given.
     */
    data class Dialog(
        val error: ErrorBody?,
        val buttonLabel: String,
        val removeDestination: Boolean,
        val cancellable: Boolean,
        val action: (() -> Unit)? = null
    ) : ErrorState()

    data class Toast(val message: String, val removeDestination: Boolean) : ErrorState()

    data class Screen(
        val error: ErrorBody?,
        val destination: Int,
        val removeDestination: Boolean,
        val statusCode: String,
        val pageName: String
    ) : ErrorState()
}
