/*
 * Logging interface implementation whose enable and isEnabled both report logging as off. Its
 * filters are read from and written to the Shrub held by TmoLog, and reads fall back to an empty
 * LogFilters when there is no Shrub.
 */
package com.valsaro.payment.capture.log

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A default [LoggingInterface] implementation backed by the [Shrub] planted in TmoLog.
 */

class DefaultLoggingInterface : LoggingInterface {
    private val lock = ReentrantLock()


    override fun enable(): Boolean {
        return false
    }

    override var logFilters: LogFilters
        get() = TmoLog.shrub?.filters ?: LogFilters()
        set(value) {
            lock.withLock {
                TmoLog.shrub?.filters = value
            }
        }

    override val isEnabled: Boolean
        get() = false
}
