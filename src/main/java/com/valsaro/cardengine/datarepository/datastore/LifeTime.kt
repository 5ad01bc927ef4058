package com.valsaro.cardengine.datarepository.datastore

import java.util.concurrent.TimeUnit
import kotlin.time.ExperimentalTime

/**
 * LifeTime is used if user wants to add his own entity life time period.
 * By default all entities are added with 10mins of lifetime
 */
@ExperimentalTime
class LifeTime private constructor(val value: Long, private val unit: TimeUnit) {
    /**
     * Converted to millis on every read; the default of 10 minutes gives 600000.
     */
    val duration: Long
        get() = unit.toMillis(value)

    /**
     * The constructor is private, so instances come only from default() or set(); a zero or
     * negative value gives entries that are already expired.
     */
    companion object {
        fun default(): LifeTime = LifeTime(10L, TimeUnit.MINUTES)
        fun set(duration: Long, units: TimeUnit): LifeTime = LifeTime(duration, units)
    }
}
