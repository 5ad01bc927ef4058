/*
 * Defines the two user responses an error dialog can emit.
 */
package com.valsaro.pr.mytmobile.search.ui.error

import com.valsaro.pr.mytmobile.state.State

sealed class ErrorDialogAction : State() {
    class Dismiss : ErrorDialogAction()
    data class Retry(val id: String) : ErrorDialogAction()
}
