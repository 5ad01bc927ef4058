/*
 * Session state for the UI: a code plus ended, authorizing and failed flags.
 */
package com.valsaro.pr.mytmobile.quarara.ui

data class SessionUIState(
    val code: String,
    val isEnded: Boolean,
    val isAuthorizing: Boolean,
    val isFailed: Boolean,
) {
    /**
     * Loading only while no flag is set and the code is still empty.
     */
    val isLoading: Boolean get() = !isEnded && !isAuthorizing && !isFailed && code.isEmpty()
}
