/*
 * Bridges the SDK's session-creation callback to a suspended coroutine. On success it stores the
 * session code as the repository's sessionId and resumes with that code. It resumes with a
 * QuararaRepositoryException when the SDK reports an error, a null session or a null code.
 */
package com.valsaro.pr.mytmobile.quarara.data

import android.util.Log
import io.quarara.Callback
import io.quarara.Session
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SessionStartCallback(
    private val continuation: Continuation<String?>,
    private val repository: QuararaRepositoryImpl
) : Callback<Error, Session> {
    /**
     * Called when Quarara.IO API is called to start a session.
     */
    fun onSessionCreated(error: Error?, session: Session?) {
        // Each branch resumes the continuation exactly once and then returns, because a
        // continuation must not be resumed twice.
        if (error == null) {
            if (session == null) {
                continuation.resumeWithException(
                    QuararaRepositoryException("Failed to createSession: returned a null session")
                )
                return
            }
            session.code().let { code ->
                if (code == null) {
                    continuation.resumeWithException(
                        QuararaRepositoryException("Failed to createSession: no code was returned")
                    )
                    return
                }
                // Store the session code on the repository
                repository.sessionId = code
                continuation.resume(code)
            }
        } else {
            Log.e(
                QuararaRepositoryImpl.TAG,
                "Failed starting quarara session: ${QuararaRepositoryImpl.describeError(error)}"
            )
            continuation.resumeWithException(
                QuararaRepositoryException("Failed to createSession: $error")
            )
        }
    }

    override fun call(err: Error?, session: Session?) {
        onSessionCreated(err, session)
    }
}
