/*
 * Adapts the Firebase installation ID task to a suspended coroutine, resuming the held
 * continuation once with the ID on success or with an empty string on failure, which the
 * installation ID code treats as a cue to keep its random UUID.
 */
package com.valsaro.pr.mytmobile.application

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Prepare an [OnCompleteListener] for Firebase installation ID
 */
class FirebaseIdCompleteListener(private val continuation: Continuation<String>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val firebaseInstallationId = task.result
            TmoLog.d("<InstallationId> Firebase Installation ID: $firebaseInstallationId")
            continuation.resume(firebaseInstallationId)
        } else {
            TmoLog.d("<InstallationId> Unable to fetch Firebase Installation ID, resume empty")
            // Resuming with an empty string instead of an exception means a failed lookup never
            // throws into the suspended caller.
            continuation.resume("")
        }
    }
}
