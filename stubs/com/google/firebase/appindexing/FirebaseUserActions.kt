// Stand-in for Firebase App Indexing's FirebaseUserActions (firebase-appindexing is not served by the registry): tracks the user actions started and not yet ended.
package com.google.firebase.appindexing

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUserActions private constructor() {
    private val active = ArrayList<Action>()
    private val ended = ArrayList<Action>()

    @Synchronized
    fun start(action: Action): Task<Void> {
        active.add(action)
        return Tasks.forResult(null)
    }

    /** Ends the started action on the same object (url), or records the action as a completed one. */
    @Synchronized
    fun end(action: Action): Task<Void> {
        active.removeAll { it.url == action.url && it.type == action.type }
        ended.add(action)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseUserActions()

        @JvmStatic
        fun getInstance(context: Context): FirebaseUserActions = instance
    }
}
