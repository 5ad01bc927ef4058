package com.valsaro.diagnostics.frameworks.common.service;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ThreadFactoryBuilder creates ThreadFactory instances with a set of Thread options
 * applied.
 */
public class TMobileThreadFactoryBuilder {

    private String nameFormat = null;
    private Integer priority = Thread.NORM_PRIORITY;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    /**
     * Copies the builder's settings into locals, so setter calls made after build() do not change
     * factories that were already built.
     */
    private static ThreadFactory doBuild(TMobileThreadFactoryBuilder builder) {
        final String nameFormat = builder.nameFormat;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        final ThreadFactory backingThreadFactory = Executors.defaultThreadFactory();
        // The counter exists only when a name format is set. Each factory has its own counter from
        // 0, so "worker-%d" gives worker-0, worker-1 and so on.
        final AtomicLong count = (nameFormat != null) ? new AtomicLong(0) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);
                if (nameFormat != null) {
                    thread.setName(format(nameFormat, count.getAndIncrement()));
                }
                // priority starts at NORM_PRIORITY and setPriority takes an int, so it is never
                // null here.
                if (priority != null) {
                    thread.setPriority(priority);
                }
                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

    /**
     * Creates a new ThreadFactory builder with normal thread priority and no other options set
     */
    public TMobileThreadFactoryBuilder() {
    }

    /**
     * Constructs a new ThreadFactory using the current set properties
     */
    public ThreadFactory build() {
        return doBuild(this);
    }

    /**
     * Sets the naming format used for created Threads.
     */
    public TMobileThreadFactoryBuilder setNameFormat(String nameFormat) {
        this.nameFormat = nameFormat;
        return this;
    }

    /**
     * Sets the priority for created Threads
     */
    public TMobileThreadFactoryBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Sets the Uncaught Exception Handling settings to be set on all created Threads
     */
    public TMobileThreadFactoryBuilder setUncaughtExceptionHandler(@NonNull Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    /**
     * Locale.US keeps digits in thread names independent of the device locale. A format that
     * cannot take one long argument throws IllegalFormatException when a thread is created, not in
     * build().
     */
    private static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

}
