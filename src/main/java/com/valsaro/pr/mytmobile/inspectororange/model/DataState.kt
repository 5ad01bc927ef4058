/*
 * Sealed set of load outcomes: Progress with a message and action flag, typed Success data, or
 * Error with GlobalErrorInfo.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import com.valsaro.pr.mytmobile.state.State

sealed class DataState : State() {

    data class Progress(val message: String, val isAction: Boolean) : DataState()

    data class Success<out T>(val data: T) : DataState()

    data class Error(val error: GlobalErrorInfo) : DataState()

}
