// Stand-in for Firebase App Indexing's FirebaseAppIndex (firebase-appindexing is not served by the registry): keeps the app's index on the device, by url.
package com.google.firebase.appindexing

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAppIndex private constructor() {
    private val index = LinkedHashMap<String, Indexable>()

    /** Adds the indexables, replacing those with the same url. */
    @Synchronized
    fun update(vararg indexables: Indexable): Task<Void> {
        indexables.forEach { index[it.url] = it }
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseAppIndex()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAppIndex = instance
    }
}
