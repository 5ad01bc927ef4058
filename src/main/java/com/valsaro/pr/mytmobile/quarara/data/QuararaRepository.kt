/*
 * Declares the session contract: a suspending start that may throw QuararaRepositoryException, an
 * end that can suppress notification, a StateFlow of state, and settable activity callbacks.
 */
package com.valsaro.pr.mytmobile.quarara.data

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface QuararaRepository {
    var onSessionEnded: ((Activity) -> Unit)?
    val stateUpdates: StateFlow<SessionState>
    var onSetSessionControlVisibility: ((Activity, Boolean) -> Unit)?

    @Throws(QuararaRepositoryException::class)
    suspend fun startSession(): String?

    /**
     * Ends the quarara session.
     */
    fun endSession(suppressNotification: Boolean = false)
}
