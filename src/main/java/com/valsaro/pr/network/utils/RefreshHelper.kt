/*
 * Lets concurrent callers share one in-flight refresh, so the refresher runs once while others
 * wait for its value. refresh checks and starts the work under a Mutex, stores the Job and its
 * value in fields, then joins outside the lock. refresh2 does the same with a stored Deferred but
 * takes no lock. In both, a finished refresh is never reused: the next call runs the refresher
 * again.
 */
package com.valsaro.pr.network.utils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class RefreshHelper<T : Any> {
    private var refreshJob: Job? = null

    /**
     * Read only after a join; the notNull delegate throws IllegalStateException if it is read
     * before any refresher has assigned it.
     */
    private var result: T by Delegates.notNull()

    private var refreshDeferred: Deferred<T>? = null

    private val mutex = Mutex()

    // Waits for a refresh that is still running instead of starting a second one.
    suspend fun refresh(refresher: suspend () -> T): T {
        return withContext(Dispatchers.Default) {
            NetworkLog.d("RefreshHelper - refreshing Apigee token...")
            mutex.withLock {
                if (refreshJob?.isActive == true) {
                    NetworkLog.d("RefreshHelper - waiting for Apigee token...")
                } else {
                    NetworkLog.d("RefreshHelper - Starting refresh coroutine to get Apigee token...")
                    refreshJob = launch { result = refresher() }
                }
                refreshJob
            }?.join()
            return@withContext result
        }
    }

    // Awaits a running refresh if there is one; starts a new one when nothing was obtained.
    suspend fun refresh2(refresher: suspend () -> T) = withContext(Dispatchers.IO) {
        var result: T? = null

        refreshDeferred?.let { deferred ->
            if (deferred.isActive) {
                result = deferred.await()
            } else {
                // A completed deferred is replaced, so its earlier value is not returned again.
                refreshDeferred = async { refresher.invoke() }
                result = refreshDeferred?.await()
            }
        }

        // Reached with null when no deferred was ever stored, which starts the first refresh.
        result = result ?: async { refresher.invoke() }.also { refreshDeferred = it }.await()

        result!!
    }
}
