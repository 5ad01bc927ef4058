/*
 * Wraps one time-seeded java.util.Random with range helpers for floats, doubles, ints and longs,
 * plus booleans and byte arrays.
 */
package com.valsaro.pr.androidcommon.random

import kotlin.jvm.JvmStatic

object Random {
    private val rng = java.util.Random(System.currentTimeMillis())

    @JvmOverloads
    @JvmStatic
    fun nextFloat(
        startInclusive: Float = 0f,
        endInclusive: Float = Float.MAX_VALUE
    ): Float = when {
        // Equal bounds return the start without drawing a value.
        startInclusive == endInclusive -> startInclusive
        else -> startInclusive + (endInclusive - startInclusive) * rng.nextFloat()
    }

    @JvmOverloads
    @JvmStatic
    fun nextDouble(
        startInclusive: Double = 0.0,
        endInclusive: Double = Double.MAX_VALUE
    ): Double = when {
        startInclusive == endInclusive -> startInclusive
        else -> startInclusive + (endInclusive - startInclusive) * rng.nextDouble()
    }

    @JvmOverloads
    @JvmStatic
    fun nextInt(startInclusive: Int = 0, endExclusive: Int = Int.MAX_VALUE): Int = when {
        // java.util.Random.nextInt throws when its bound is not positive, so endExclusive must be
        // above startInclusive; nextInt(5, 8) draws from 3 values and yields 5, 6 or 7.
        startInclusive == endExclusive -> startInclusive
        else -> startInclusive + rng.nextInt(endExclusive - startInclusive)
    }

    @JvmOverloads
    @JvmStatic
    fun nextLong(startInclusive: Long = 0, endExclusive: Long = Long.MAX_VALUE): Long = when {
        // The long range is scaled through a double, so bounds beyond 2^53 lose precision in the
        // result.
        startInclusive == endExclusive -> startInclusive
        else -> nextDouble(startInclusive.toDouble(), endExclusive.toDouble()).toLong()
    }

    @JvmStatic
    fun nextBoolean(): Boolean = rng.nextBoolean()

    @JvmStatic
    fun nextBytes(count: Int): ByteArray = ByteArray(count).apply { rng.nextBytes(this) }
}
