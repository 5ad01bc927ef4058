package com.valsaro.datarepository.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers share one refresh at a time; while a refresh is running, later callers wait for it and
 * get its result instead of calling the refresher again.
 */
class RefreshHelper<T : Any> {
    private var refreshJob: Job? = null

    private lateinit var result: T

    suspend fun refresh(refresher: suspend () -> T): T =
        withContext(Dispatchers.Default) {
            // An active refresh is joined instead of starting a second one
            refreshJob?.let { job ->
                if (job.isActive) {
                    refreshJob?.join()
                } else {
                    refreshJob = launch { result = refresher() }
                    refreshJob?.join()
                }
            } ?: run {
                refreshJob = launch { result = refresher() }
                refreshJob?.join()
            }
            // If a refresher throws, result may stay unset and reading it throws.
            result
        }
}
