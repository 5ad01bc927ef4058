/*
 * With the defaults, the pool keeps no core threads, allows unbounded growth and hands tasks off
 * through a SynchronousQueue. A task that finds no idle thread starts a new one, named "<name>-0",
 * "<name>-1" and so on, and threads idle for one second end.
 */
package com.valsaro.pr.androidcommon.concurrency

import java.util.concurrent.BlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Thread pool whose core threads are also allowed to time out.
 */
open class CommonThreadPoolExecutor (
    name: String,
    corePoolSize: Int = 0,
    maximumPoolSize: Int = Int.MAX_VALUE,
    keepAliveTime: Long = 1L,
    unit: TimeUnit = TimeUnit.SECONDS,
    workQueue: BlockingQueue<Runnable> = SynchronousQueue(),
    threadFactory: ThreadFactory =
        TMobileThreadFactoryBuilder()
            .setNameFormat("$name-%d")
            .setPriority(Thread.NORM_PRIORITY)
            .build()
    ) :
    ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
    init {
        // Requires keepAliveTime above zero, because ThreadPoolExecutor throws
        // IllegalArgumentException otherwise.
        allowCoreThreadTimeOut(true)
    }
}
