/*
 * Holds the current session status and the one before it, which defaults to NotStarted.
 */
package com.valsaro.pr.mytmobile.quarara.data

data class SessionState(val status: SessionStatus, val previousStatus: SessionStatus = SessionStatus.NotStarted)
