/*
 * Pairs an amount with a TimeUnit, built only through the factories; duration converts it to
 * milliseconds, so day() gives 86,400,000.
 */
package com.valsaro.datarepository.datastore

import java.util.concurrent.TimeUnit

class LifeTime private constructor(val value: Long, val units: TimeUnit) {

    companion object {
        fun day(): LifeTime = LifeTime(24, TimeUnit.HOURS)
        fun default(): LifeTime = LifeTime(10, TimeUnit.MINUTES)
        fun set(duration: Long, units: TimeUnit): LifeTime = LifeTime(duration, units)
    }

    val duration
        get() = units.toMillis(value)

}
