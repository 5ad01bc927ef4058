/*
 * A length paired with a TimeUnit, made only through the companion factories, that getDuration
 * turns into milliseconds.
 */
package com.valsaro.pr.mytmobile.repository.room

import java.util.concurrent.TimeUnit

public class LifeTime private constructor(public val value: Long, public val units: TimeUnit) {

    public companion object {
        public fun set(duration: Long, units: TimeUnit): LifeTime {
            return LifeTime(duration, units)
        }

        public fun default(): LifeTime {
            return LifeTime(10, TimeUnit.MINUTES)
        }

        public fun day(): LifeTime {
            return LifeTime(24, TimeUnit.HOURS)
        }
    }

    /**
     * For example, default() gives 10 minutes, which is 600000 ms.
     */
    public fun getDuration(): Long {
        return units.toMillis(value)
    }
}
