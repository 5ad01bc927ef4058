/*
 * Holds one process-wide map from id strings to WorkerFactory instances. WorkManagerScheduler
 * removes the purge entry from it by id.
 */
package com.valsaro.logrecorder.workmanager

import androidx.work.WorkerFactory
import kotlin.collections.AbstractMutableMap

object WorkManagerStore {

    val workerFactories: AbstractMutableMap<String, WorkerFactory> = object : AbstractMutableMap<String, WorkerFactory>() {
        private val backingMap: MutableMap<String, WorkerFactory> = mutableMapOf()
        // Returns the previous factory for the key, or null if there was none.
        override fun put(key: String, value: WorkerFactory) = backingMap.put(key, value)
        override val entries: MutableSet<MutableMap.MutableEntry<String, WorkerFactory>>
            get() = backingMap.entries
    }
}
