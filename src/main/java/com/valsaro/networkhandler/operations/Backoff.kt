package com.valsaro.networkhandler.operations

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale
import java.util.Random

/**
 * Provides backoff times for a given set of retries
 */
class Backoff {
    companion object {
        val TAG: String = "Backoff"
        /**
         * Default number of retries
         */
        val DEFAULT_RETRIES: Int = 3
        /**
         * Default percent the backoff increases each retry.
         */
        val DEFAULT_PERCENT_INCREASE: Double = 1.5
        /**
         * Maximum backoff wait in milliseconds.
         */
        val MAX_BACKOFF_WAIT: Long = 1800000
        /**
         * Minimum backoff wait in milliseconds.
         */
        val MIN_BACKOFF_WAIT: Long = 3000
				/**
				 * Picks a random fraction used to jitter the backoff time.
				 * @return random value no greater than 0.005
				 */
				internal fun randomizeInterval(): Double {
					// Seeding from the clock means instances created in the same millisecond share
					// one jitter value.
					val seedValue = System.currentTimeMillis()
					val random = Random(seedValue)

					var nextValue = java.lang.Double.MAX_VALUE
					// Redraws until the value is at most 0.005, so jitter adds no more than half a
					// percent.
					while (nextValue > .005) {
						nextValue = random.nextDouble()
					}
					return nextValue
				}
    }

    private val randomInterval: Double
    private var currentBackoff: Long
    @Keep
    var retries: Int
    private val percentIncrease: Double

    /**
     * @constructor Creates a Backoff class with the default number of retries and percentIncrease.
     */
		@Keep
    constructor() {
        retries = DEFAULT_RETRIES
        percentIncrease = DEFAULT_PERCENT_INCREASE
        randomInterval = randomizeInterval()
        currentBackoff = MIN_BACKOFF_WAIT
    }

    /**
     * @constructor Creates a Backoff class with the provided number of retries and the percentIncrease.
     * @param retries Number of retries when using this backoff.
     * @param backoffPercentIncrease Percent the backoff should be incremented after each retry.
     */
    constructor(retries: Int, backoffPercentIncrease: Double) {
        this.retries = retries
        this.percentIncrease = backoffPercentIncrease
        randomInterval = randomizeInterval()
        currentBackoff = MIN_BACKOFF_WAIT
    }

    /**
     * Get next backoff value as a long representing milliseconds to wait before next retry.
     * @return Backoff time in milliseconds, never below [MIN_BACKOFF_WAIT].
     */
    fun nextBackoffInMills(): Long {
        // Grows by a factor of (1 + percentIncrease) times (1 + randomInterval); from 3000 ms with
        // 1.5 and no jitter, the first call gives 7500, then 18750.
        currentBackoff = (currentBackoff * (1 + percentIncrease) + (currentBackoff * percentIncrease + currentBackoff) * randomInterval).toLong()
        if (currentBackoff > MAX_BACKOFF_WAIT) {
            currentBackoff = MAX_BACKOFF_WAIT
        }
        // The prefix decrement lowers retries on every call, so retries counts down once per
        // backoff requested.
        AsdkLog.d(String.format(Locale.ENGLISH, "Retries left: %02d Backoff Time: %06dms", --retries, currentBackoff))
        // Guards the floor when percentIncrease is zero or negative, since the product can then
        // drop below MIN_BACKOFF_WAIT.
        if (currentBackoff <= MIN_BACKOFF_WAIT) {
            return MIN_BACKOFF_WAIT
        }
        return currentBackoff
    }

}
