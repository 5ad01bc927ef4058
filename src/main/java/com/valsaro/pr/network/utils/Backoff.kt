/*
 * Produces growing retry delays with a per-instance random stretch and an attempt budget. Callers
 * check attemptsExhausted, then call next for each wait; next spends an attempt and advances the
 * stored delay, and reset restores both.
 */
package com.valsaro.pr.network.utils

import androidx.annotation.VisibleForTesting

import kotlin.random.Random

class Backoff(val maxAttempts:Int = DEFAULT_ATTEMPTS,
                   val minBackoffMillis : Long = MIN_BACKOFF_WAIT_MS,
                   val maxBackoffMillis : Long = MAX_BACKOFF_WAIT_MS,
                   val backoffPercentIncrease : Double = DEFAULT_PERCENT_INCREASE) {

    private var attemptsLeft : Int = maxAttempts
    /**
     * Drawn once per instance in [0, 0.25), so every delay from one instance shares the same
     * stretch while separate instances differ.
     */
    private val randomMultiplier = Random.nextDouble(0.0, 0.25)
    private var lastBackoffMillis : Long = minBackoffMillis

    fun attemptsExhausted() : Boolean = attemptsLeft <= 0

    /**
     * Multiplies the previous delay by (1 + backoffPercentIncrease) * (1 + randomMultiplier), then
     * clamps it to [min, max]. With the defaults and a multiplier of 0.1, 3000 becomes 8250 on the
     * first call.
     */
    @VisibleForTesting
    fun compute() : Long {
        //Using random multiplier bounded to help avoid large requests amount of requests
        // to arrive at a server at the same time.
        lastBackoffMillis = ((1 + backoffPercentIncrease) * lastBackoffMillis +
                (lastBackoffMillis * backoffPercentIncrease + lastBackoffMillis) * randomMultiplier).toLong()

        if (lastBackoffMillis > maxBackoffMillis)
            lastBackoffMillis = maxBackoffMillis

        if (lastBackoffMillis > minBackoffMillis)
            return lastBackoffMillis

        return minBackoffMillis
    }

    fun next() : Long {
        // Decremented before computing, so the logged count is what remains after this wait.
        attemptsLeft--

        val backoffTimeMs = compute()
        NetworkLog.d(String.format("Attempts left: %02d Backoff Time: %06dms", attemptsLeft, backoffTimeMs))
        return backoffTimeMs
    }

    fun reset() {
        attemptsLeft = maxAttempts
        lastBackoffMillis = minBackoffMillis
    }

    override fun toString(): String {
        return "Backoff(maxAttempts=$maxAttempts, attemptsLeft=$attemptsLeft, minBackoffMillis=$minBackoffMillis, " +
                "maxBackoffMillis=$maxBackoffMillis, backoffPercentIncrease=$backoffPercentIncrease, " +
                "randomMultiplier=$randomMultiplier, lastBackoffMillis=$lastBackoffMillis)"
    }

    companion object {
        const val DEFAULT_ATTEMPTS = 3
        const val MIN_BACKOFF_WAIT_MS = 3000L
        const val MAX_BACKOFF_WAIT_MS = 1800000L    //30 minutes.
        const val DEFAULT_PERCENT_INCREASE = 1.5
    }
}
