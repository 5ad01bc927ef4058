package com.valsaro.pr.connectionsdk.sdk.util

import com.valsaro.pr.eventcollector.utils.CsdkLog
import java.util.Locale
import kotlin.random.Random

/**
 * Waits between the retries of a NetworkCallable: each wait grows by [percentIncrease] (plus a
 * little jitter, so clients spread out), within [MIN_BACKOFF_WAIT] and [MAX_BACKOFF_WAIT].
 */
class Backoff @JvmOverloads constructor(
    var retries: Int = DEFAULT_RETRIES,
    private val percentIncrease: Double = DEFAULT_PERCENT_INCREASE
) {
    private val randomInterval = Random.nextDouble(0.0, 0.005)
    private var currentBackoff = MIN_BACKOFF_WAIT

    /** The wait before the next retry, in milliseconds. */
    fun nextBackoffInMills(): Long {
        currentBackoff = (currentBackoff * (1 + percentIncrease) + (currentBackoff * percentIncrease + currentBackoff) * randomInterval).toLong()
        if (currentBackoff > MAX_BACKOFF_WAIT) currentBackoff = MAX_BACKOFF_WAIT
        CsdkLog.d(String.format(Locale.ENGLISH, "Retries left: %02d Backoff Time: %06dms", --retries, currentBackoff))
        return if (currentBackoff <= MIN_BACKOFF_WAIT) MIN_BACKOFF_WAIT else currentBackoff
    }

    companion object {
        const val DEFAULT_RETRIES = 3
        const val DEFAULT_PERCENT_INCREASE = 1.5
        const val MIN_BACKOFF_WAIT = 3000L
        const val MAX_BACKOFF_WAIT = 1800000L
    }
}
