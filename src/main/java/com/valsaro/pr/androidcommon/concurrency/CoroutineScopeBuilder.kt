/*
 * Builds a CoroutineScope whose dispatcher wraps its own executor and whose CoroutineName is
 * "co-<name>". The default executor is a CommonThreadPoolExecutor with threads named "<name>-N".
 */
package com.valsaro.pr.androidcommon.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Builds a named CoroutineScope backed by its own executor.
 */
object CoroutineScopeBuilder {
    fun build(name: String,
              threadFactory: ThreadFactory = TMobileThreadFactoryBuilder()
                  .setNameFormat("$name-%d")
                  .setPriority(Thread.NORM_PRIORITY)
                  .build(),
              executorService: ExecutorService = CommonThreadPoolExecutor(name, threadFactory = threadFactory)) : CoroutineScope {
        // When the caller passes its own executorService, the threadFactory argument is unused.
        return CoroutineScope(executorService.asCoroutineDispatcher() + CoroutineName("co-$name"))
    }
}
