package com.valsaro.core.common.concurrency

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Guards a suspend function that is invoked more than once from different places.
 *
 * The first invocation starts the operation, and every invocation arriving while it is
 * still active awaits that same result.
 */
class ConcurrentRequestHelper<T> {

    private val mutex = Mutex()
    private lateinit var deferredOperation: Deferred<T>

    private fun getActiveDeferred() =
        if (::deferredOperation.isInitialized && deferredOperation.isActive) deferredOperation else null


    /**
     * Runs on the IO dispatcher, so callers need not switch threads.
     */
    suspend operator fun invoke(operation: suspend () -> T): T = withContext(Dispatchers.IO) {
        // A running operation's non-null result is shared; otherwise a new one is started
        getActiveDeferred()
            ?.await()
            ?.let {
                return@withContext it
            }

        // The lock keeps two callers that both saw no active operation from starting two.
        mutex.withLock {
            if (this@ConcurrentRequestHelper.getActiveDeferred() == null) {
                // Started in this call's scope, so cancelling the first caller cancels the shared
                // operation for all waiters.
                deferredOperation = async { operation() }
            }
        }

        // After completion, later callers start a new operation rather than reusing the old
        // result.
        deferredOperation.await()
    }
}
