/*
 * Lets concurrent callers share one refresh: while a launched refresher job is active, later
 * refresh calls wait on it instead of starting another, and all return the value it stored.
 */
package com.valsaro.datarepository.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RefreshHelper<T : Any> {
    private var refreshJob: Job? = null

    private val mutex = Mutex()

    /**
     * Set by the launched job, then read by each caller once that job has finished.
     */
    private lateinit var result: T

    suspend fun refresh(refresher: suspend () -> T): T =
        withContext(Dispatchers.Default) {
            // An active refresh is joined instead of starting a second one
            val current = mutex.withLock {
                refreshJob?.let { job ->
                    if (job.isActive) {
                        job
                    } else {
                        refreshJob = launch { result = refresher() }
                        refreshJob
                    }
                } ?: run {
                    refreshJob = launch { result = refresher() }
                    refreshJob
                }
            }
            // The job is joined outside the lock, so other callers can pick up the same job while
            // this one waits.
            current?.join()
            result
        }
}
