/*
 * Returns the same date and the same time value on every read, so tests that depend on time give
 * repeatable results.
 */
package com.valsaro.core.testing.date

import com.valsaro.core.common.date.TimeProvider
import java.time.LocalDate

/**
 * Return fixed date and time
 */
class FakeTimeProvider : TimeProvider {
    override val currentLocalDate: LocalDate
        get() = LocalDate.of(2018, 7, 22)
    override val currentTime: Long
        get() = 1532262046724
}
