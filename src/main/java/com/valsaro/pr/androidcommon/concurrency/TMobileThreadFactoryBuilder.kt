package com.valsaro.pr.androidcommon.concurrency

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class TMobileThreadFactoryBuilder {
    companion object {

        /**
         * Reads the builder's settings once, so later setter calls on the builder do not change a
         * factory already built.
         */
        private fun createThreadFactory(builder: TMobileThreadFactoryBuilder): ThreadFactory {
            // Capture the needed variables from the builder.
            val nameFormat = builder.nameFormat
            val priority = builder.priority
            val uncaughtExceptionHandler = builder.uncaughtExceptionHandler
            val backingThreadFactory = Executors.defaultThreadFactory()

            // Sequence number for thread names, only needed when a name format is set.
            val count = if (nameFormat == null) null else AtomicLong(0)
            return ThreadFactory { runnable ->
                newConfiguredThread(backingThreadFactory, nameFormat, count, priority, uncaughtExceptionHandler, runnable)
            }
        }

        /**
         * A fixed US locale keeps the digits in thread names the same on every device locale.
         */
        private fun format2(format: String, vararg args: Any?) =
            String.format(Locale.US, format, *args)

        private fun newConfiguredThread(
            backingThreadFactory: ThreadFactory,
            nameFormat: String?,
            count: AtomicLong?,
            priority: Int,
            uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
            runnable: Runnable): Thread {
            val thread = backingThreadFactory.newThread(runnable)
            if (nameFormat != null) {
                // count is non-null whenever nameFormat is set, since both come from the same
                // check when the factory was built.
                thread.name = format2(nameFormat, count!!.getAndIncrement())
            }
            // Priority is always applied, overriding whatever the default factory chose.
            thread.priority = priority
            // Without a handler the thread keeps the default exception handling.
            if (uncaughtExceptionHandler != null) {
                thread.setUncaughtExceptionHandler(uncaughtExceptionHandler)
            }
            return thread
        }
    }

    private var nameFormat: String? = null
    private var priority = Thread.NORM_PRIORITY
    private var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null


    /**
     * Sets the format for the thread names of threads created with this factory. If
     * this is `null` (the default) then threads created by the built thread-factory
     * will not be named.
     *
     * @param nameFormat a [java.util.Formatter]-compatible format String, to which a
     * sequence number will be supplied as the lone format argument. For
     * example, `"worker-pool-%d"` will generate thread names like
     * `"worker-pool-0"`, `"worker-pool-1"`,
     * `"worker-pool-2"`, etc.
     * @return this for the builder pattern
     */
    fun setNameFormat(nameFormat: String?): TMobileThreadFactoryBuilder {
        this.nameFormat = nameFormat
        return this
    }

    /**
     * Sets the priority for the threads created with this factory. Defaults to
     * [Thread.NORM_PRIORITY].
     *
     * @param priority useful values are in the range
     * [Thread.MIN_PRIORITY]-[Thread.MAX_PRIORITY].
     * @return this for the builder pattern
     */
    fun setPriority(priority: Int): TMobileThreadFactoryBuilder {
        this.priority = priority
        return this
    }

    /**
     * Sets the [UncaughtExceptionHandler][Thread.UncaughtExceptionHandler] for
     * threads created with this factory. If it is never set, the builder will not
     * explicitly set an [UncaughtExceptionHandler][Thread.UncaughtExceptionHandler]
     * on the threads.
     *
     * @param uncaughtExceptionHandler not `null`.
     * @return this for the builder pattern
     */
    fun setUncaughtExceptionHandler(uncaughtExceptionHandler: Thread.UncaughtExceptionHandler): TMobileThreadFactoryBuilder {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler
        return this
    }

    /** Returns a new thread factory using the options supplied during construction.  */
    fun build(): ThreadFactory {
        return createThreadFactory(this)
    }
}
